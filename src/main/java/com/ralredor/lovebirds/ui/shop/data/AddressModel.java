/*
 * Saves and lists the current user's delivery addresses through the createApp proxy of ApiService.
 * Saving sends a flat string map of form fields, and listing sends the URL-encoded user id. Both
 * calls run under RxTransformers.applySchedulers. Results reach the ItemDataSetter through setItem
 * or setItems, and errors reach it through setText with the exception message.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.UrlSigner;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AddressModel {

    /**
     * Every argument except addrId is always put into the map, so null values are sent under their
     * keys as they are.
     */
    public void saveAddress(String contact, String detailAddr,
                            String tel, String md5Str,
                            String provinceId, String cityId,
                            String areaId, String isDefaultAddr,
                            String addrId, final ItemDataSetter callback) {


        Map<String, String> addr = new HashMap<>();
        addr.put("contact", contact);
        addr.put("tel", tel);
        // Only the md5Str value is URL-encoded with UrlSigner; all other values go into the map
        // unchanged.
        addr.put("md5editAddress", UrlSigner.urlEncode(md5Str));
        addr.put("detail", detailAddr);
        addr.put("province_id", provinceId);
        addr.put("city_id", cityId);
        addr.put("area_id", areaId);
        addr.put("isDefault", isDefaultAddr);

        // The da_id key is omitted whenever StringUtils.isEmpty(addrId) holds, so the request then
        // carries no address id at all.
        if (!StringUtils.isEmpty(addrId))
            addr.put("da_id", addrId);


        RetrofitClient.getInstance().createApp(ApiService.class).editAddress(addr)
        .compose(RxTransformers.<String>applySchedulers())
        .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                callback.setText(e.getMessage());
            }

            @Override
            public void onNext(String s) {

                onSaved(s);

            }

            public void onSaved(String s) {

                // The server's response string is discarded, and success is signalled only by
                // setItem(null). Callers cannot tell one saved address from another by the item.
                callback.setItem(null);
            }

        });
}


    /**
     * The numeric user id becomes a decimal string before URL-encoding; for example, userId 42 is
     * sent as the encoded form of "42". The resulting list goes to setItems.
     */
    public void loadUserAddresses(final ItemDataSetter callback) {


        RetrofitClient.getInstance().createApp(ApiService.class)
                .getAddressList(UrlSigner.urlEncode(Long.toString(LBAppliction.getCurrentUser().userId)))
                .compose(RxTransformers.<List<UserAddrtessInfoBeen>>applySchedulers())
                .subscribe(new Subscriber<List<UserAddrtessInfoBeen>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(List<UserAddrtessInfoBeen> userAddrtessInfoBeen) {
                        onAddresses(userAddrtessInfoBeen);
                    }

                    public void onAddresses(List<UserAddrtessInfoBeen> data) {

                        callback.setItems(data);
                    }
                });
    }


}
