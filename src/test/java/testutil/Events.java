package testutil;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECInitListener;

import java.util.ArrayList;

/**
 * Records what a plug-in's init listener and ad listener receive, in order.
 */
public final class Events extends ArrayList<String> implements IECInitListener, IECAdListener {
    @Override
    public void onSuccess() {
        add("success");
    }

    @Override
    public void onFail(ECAdError error) {
        add("fail " + error.getCode());
    }

    @Override
    public void onAdReady() {
        add("ready");
    }

    @Override
    public void onAdShow() {
        add("show");
    }

    @Override
    public void onAdClick() {
        add("click");
    }

    @Override
    public void onAdDismissed() {
        add("dismissed");
    }

    @Override
    public void onAdFailed(ECAdError error) {
        add("failed " + error.getCode());
    }
}
