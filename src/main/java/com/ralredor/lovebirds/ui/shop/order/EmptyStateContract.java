/*
 * Declares an empty View2 and a Presenter bound to it through BaseView, adding no methods of its
 * own.
 */
package com.ralredor.lovebirds.ui.shop.order;

public interface EmptyStateContract {

    interface View2 {

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

    }

}
