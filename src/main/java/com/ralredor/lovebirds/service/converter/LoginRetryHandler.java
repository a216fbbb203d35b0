/*
 * Wraps a target whose methods return Observables so that an expired access token leads to a fresh
 * login and a retry. invoke runs the target method on the io scheduler. On a TokenExpiredException
 * the retry logic logs in with the stored account, caches the new token and marks it pending. The
 * resubscribed call then copies that token into its @Body request before calling the target again.
 * Any other error passes through after a two-second pause.
 */
package com.ralredor.lovebirds.service.converter;

import android.text.TextUtils;

import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.LoginRegister;
import com.ralredor.lovebirds.protocol.bean.LoginUserReq;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.service.converter.error.TokenExpiredException;
import com.ralredor.lovebirds.service.cache.StringCache;
import com.ralredor.lovebirds.service.cache.UserManager;
import com.ralredor.lovebirds.util.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import retrofit2.http.Body;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * AccessToken过期拦截器
 */
public class LoginRetryHandler implements InvocationHandler {
    /**
     * Time in milliseconds of the last login that delivered a token; it is static, so every
     * handler instance shares it.
     */
    private static long lastLoginTime = 0;
    private Object target;
    /**
     * Set by the login subscriber and read after the latch opens; null means the login succeeded.
     */
    private Throwable loginError = null;
    /**
     * True once a new token is ready to be copied into the next request; attachAccessToken clears
     * it after copying.
     */
    private boolean tokenPending;

    public LoginRetryHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) {
        // Calling the target inside flatMap defers the real call until subscription, so each retry
        // resubscribes and invokes the target again with the same args array.
        return Observable.just(null)
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        try {
                            try {
                                //附加token
                                if (tokenPending)
                                    attachAccessToken(method, args);
                                return (Observable<?>) method.invoke(target, args);
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> o) {
                        return o.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                try {
                                    // Every error, token-related or not, waits two seconds on the
                                    // current thread before it is handled.
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (throwable instanceof TokenExpiredException) {
                                    // An emission from the returned Observable makes retryWhen
                                    // resubscribe; an error ends the chain with that error.
                                    return loginIfExpired();
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                });
    }

    private Observable<?> loginIfExpired() {
        // Locking on the class makes concurrent expired calls log in one at a time, and a caller
        // that arrives inside the time window reuses the token just fetched.
        synchronized (LoginRetryHandler.class) {
            // getTime is in milliseconds, so only a login under 30 ms ago is reused: a last login
            // at 1000 and a check at 1020 skip logging in, while a check at 1040 logs in again.
            if ((new Date().getTime() - lastLoginTime) < 30) {
                tokenPending = true;
                return Observable.just(true);
            }
            LoginUserReq req = new LoginUserReq();
            req.setLoginType(0);
            req.setAccount(UserManager.getInstance().getUserInfo2().account);
            req.setPassword(UserManager.getInstance().getUserInfo2().password);
            req.setSource(1);
            loginError = null;
            // The latch blocks this thread until the login completes or fails, which turns the
            // asynchronous login into a synchronous result for the retry decision.
            final CountDownLatch latch = new CountDownLatch(1);
            RetrofitClient.getInstance().createProxied(ApiService.class)
                    .doLogin(req).subscribe(new Subscriber<LoginRegister>() {
                @Override
                public void onCompleted() {
                    latch.countDown();
                }

                @Override
                public void onError(Throwable e) {
                    loginError = e;
                    try {
                        // Only this exact server message is reported to UserManager; finally still
                        // releases the latch.
                        if ("用户名或密码错误".equals(e.getMessage())) {
                            UserManager.getInstance().onLoginFailed(11);
                        }
                    } finally {
                        latch.countDown();
                    }
                }

                @Override
                public void onNext(LoginRegister loginRegister) {
                    saveLoginRegister(loginRegister);
                }

                public void saveLoginRegister(LoginRegister loginRegister) {
                    if (loginRegister != null) {
                        tokenPending = true;
                        lastLoginTime = new Date().getTime();
                        StringCache.setCachedValue(loginRegister.getAccessToken());
                        Logger.debug("updateToken");
                    }
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                loginError = e;
            }
            if (loginError != null) {
                return Observable.error(loginError);
            } else {
                return Observable.just(true);
            }
        }
    }

    private void attachAccessToken(Method method, Object[] args) {
        // With an empty cached token, tokenPending stays set, so the copy is tried again on the
        // next call.
        if (tokenPending && !TextUtils.isEmpty(StringCache.getCachedValue())) {
            Annotation[][] arrAnnotations = method.getParameterAnnotations();
            if (arrAnnotations != null && arrAnnotations.length > 0) {
                //循环找@Body
                for (int i = 0; i < arrAnnotations.length; i++) {
                    Annotation[] annotations = arrAnnotations[i];
                    for (Annotation an : annotations) {
                        if (an instanceof Body) {
                            try {
                                ((HttpRequest) args[i]).setAccessToken(StringCache.getCachedValue());
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
            tokenPending = false;
        }
    }
}
