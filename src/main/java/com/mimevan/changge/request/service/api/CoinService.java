/*
 * Empty contract; CoinServiceImpl implements it with no methods.
 */
package com.mimevan.changge.request.service.api;

public interface CoinService {
}
