/*
 * Empty contract, implemented by PageStoreImpl without adding any methods.
 */
package com.mimevan.changge.request.local.api;

public interface PageStore {
}
