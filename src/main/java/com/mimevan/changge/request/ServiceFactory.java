/*
 * Builds the app's service objects, each bound to the one MQManager the factory was made for.
 * forManager is the way to get a factory with manager set. Every create method then constructs a
 * fresh implementation on each call, with nothing cached, so two calls give two separate objects
 * that share only the manager. ApiRequest makes a new factory and auth service for every request
 * it sends.
 */
package com.mimevan.changge.request;

import com.mimevan.changge.request.local.api.PageCache;
import com.mimevan.changge.request.local.api.PageStore;
import com.mimevan.changge.request.local.impl.CollectionService;
import com.mimevan.changge.request.local.impl.PageCacheImpl;
import com.mimevan.changge.request.local.impl.PageStoreImpl;
import com.mimevan.changge.request.service.api.ArticleService;
import com.mimevan.changge.request.service.api.AuthService;
import com.mimevan.changge.request.service.api.CoinService;
import com.mimevan.changge.request.service.api.DownloadService;
import com.mimevan.changge.request.service.api.LessonService;
import com.mimevan.changge.request.service.api.OrderService;
import com.mimevan.changge.request.service.api.ProfileService;
import com.mimevan.changge.request.service.api.SlideService;
import com.mimevan.changge.request.service.api.TaskService;
import com.mimevan.changge.request.service.api.UserService;
import com.mimevan.changge.request.service.api.VipService;
import com.mimevan.changge.request.service.api.WalletManager;
import com.mimevan.changge.request.service.api.WalletService;
import com.mimevan.changge.request.service.impl.ArticleServiceImpl;
import com.mimevan.changge.request.service.impl.AuthServiceImpl;
import com.mimevan.changge.request.service.impl.CoinServiceImpl;
import com.mimevan.changge.request.service.impl.DownloadServiceImpl;
import com.mimevan.changge.request.service.impl.LessonServiceImpl;
import com.mimevan.changge.request.service.impl.OrderServiceImpl;
import com.mimevan.changge.request.service.impl.ProfileServiceImpl;
import com.mimevan.changge.request.service.impl.SlideServiceImpl;
import com.mimevan.changge.request.service.impl.TaskServiceImpl;
import com.mimevan.changge.request.service.impl.UserServiceImpl;
import com.mimevan.changge.request.service.impl.VipServiceImpl;
import com.mimevan.changge.request.service.impl.WalletManagerImpl;
import com.mimevan.changge.request.service.impl.WalletServiceImpl;

import m.query.main.MQManager;

public class ServiceFactory {

    /**
     * Package-private and set only by forManager; a factory made with new has it null and passes
     * null to every service.
     */
    MQManager manager;

    /**
     * Returns a new factory each time; a factory holds no state besides the manager.
     */
    public static ServiceFactory forManager(MQManager manager) {
        ServiceFactory factory = new ServiceFactory();
        factory.manager = manager;

        return factory;
    }

    public PageCache createPageCache() {
        return new PageCacheImpl(manager);
    }

    public PageStore createPageStore() {
        return new PageStoreImpl(manager);
    }

    public OrderService createOrderService() {
        return new OrderServiceImpl(manager);
    }

    public TaskService createTaskService() {
        return new TaskServiceImpl(manager);
    }

    public WalletService createWalletService() {
        return new WalletServiceImpl(manager);
    }

    public ProfileService createProfileService() {
        return new ProfileServiceImpl(manager);
    }


    /**
     * Unlike the others, returns the concrete CollectionService class rather than an interface
     * type, so callers depend on that class directly.
     */
    public CollectionService createCollectionService() {
        return new CollectionService(manager);
    }

    public LessonService createLessonService() {
        return new LessonServiceImpl(manager);
    }

    public SlideService createSlideService() {
        return new SlideServiceImpl(manager);
    }

    public ArticleService createArticleService() {
        return new ArticleServiceImpl(manager);
    }

    public UserService createUserService() {
        return new UserServiceImpl(manager);
    }

    public CoinService createCoinService() {
        return new CoinServiceImpl(manager);
    }

    public VipService createVipService() {
        return new VipServiceImpl(manager);
    }

    public DownloadService createDownloadService() {
        return new DownloadServiceImpl(manager);
    }

    /**
     * ApiRequest.request calls this on every send, so no AuthServiceImpl instance is reused
     * between requests.
     */
    public AuthService createAuthService() {
        return new AuthServiceImpl(manager);
    }

    /**
     * WalletManager and WalletService are separate types with separate implementations, both built
     * here over the same manager.
     */
    public WalletManager createWalletManager() {
        return new WalletManagerImpl(manager);
    }
}
