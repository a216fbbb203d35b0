/*
 * Wraps RxJava 1 code: applySchedulers moves a chain's work and results between threads, and
 * textChanges turns an EditText into a stream of its text. textChanges emits the current text on
 * subscribe and then the full text after every edit, and never completes; unsubscribing removes
 * its watcher. clearableTextChanges adds a side effect on each value that shows or hides a clear
 * button.
 */
package com.ralredor.lovebirds.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class RxTransformers {

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn decides where the upstream work runs (the io pool), while observeOn
                // moves every later callback to the main thread; it is meant to be applied with
                // compose.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 输入框的当前文字，之后每次改动再发一次
     */
    public static Observable<String> textChanges(final EditText editText) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only afterTextChanged emits, once per edit and with the whole text, not
                        // with the changed range.
                        subscriber.onNext(s.toString());
                    }
                };
                editText.addTextChangedListener(watcher);
                // Ties the watcher's removal to unsubscription, so the EditText stops calling a
                // subscriber that is gone.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        editText.removeTextChangedListener(watcher);
                    }
                }));
                // Sent after the watcher is attached, so subscribers get the text as it stands
                // even if it is never edited.
                subscriber.onNext(editText.getText().toString());
            }
        });
    }

    /**
     * 同 textChanges，并且有文字时显示清除按钮
     */
    public static Observable<String> clearableTextChanges(EditText editText, final ImageButton clearButton) {
        return textChanges(editText).doOnNext(new Action1<String>() {
            @Override
            public void call(String text) {
                // INVISIBLE keeps the button's space in the layout, so the field does not shift
                // when text appears or is cleared.
                clearButton.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }
}
