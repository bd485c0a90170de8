import android.app.Activity;
import android.app.Application;

import backend.BackendServer;

import com.ec.ke.shen.AdDataManager;
import com.ec.ke.shen.AdFactory;
import com.ec.ke.shen.AdResponse;
import com.ec.ke.shen.AdResultListener;
import com.ec.ke.shen.PayApi;
import com.ec.ke.shen.PayOrderCallback;
import com.ec.ke.shen.ProductListCallback;
import com.ec.ke.shen.SdkBlock;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECInitListener;
import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.ec.union.ecu.spg.model.EPProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Await;

/**
 * A game's part, run under Robolectric as the SDK's host: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private final List<String> done = new ArrayList<>();

    private void print(String line) {
        System.out.println("[host] " + line);
        done.add(line);
    }

    private void initEntry(Application app, final String name, String params) throws Exception {
        BaseEntry entry = (BaseEntry) AdFactory.createEntry(app, name);
        entry.init(app, new JSONObject(params), new IECInitListener() {
            @Override
            public void onSuccess() {
                print(name + " init: success");
            }

            @Override
            public void onFail(ECAdError error) {
                print(name + " init: " + error);
            }
        });
    }

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            initEntry(app, "notice", "{\"is_show_notice\":false}");
            initEntry(app, "umeng", "{\"appKey\":\"demo-app-key\"}");
            initEntry(app, "toutiaoad", "{\"appId\":\"5001\"}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

            AdDataManager.getInstance().initSdk(app, new AdResultListener<AdResponse>() {
                @Override
                public void onResult(AdResponse result) {
                    print("initSdk: " + (null == result ? "nothing cached yet" : result.getData().getR1()));
                }
            });
            SdkBlock block = new SdkBlock();
            block.setSdk("toutiaoad");
            block.setPosId("level_end");
            AdDataManager.getInstance().triggerAd(app, block, new AdResultListener<AdResponse>() {
                @Override
                public void onResult(AdResponse result) {
                    print("triggerAd: position " + result.getData().getR1() + ", ad space " + result.getData().getAdItems().get(0).getKey());
                }
            });
            Await.until(() -> done.size() == 5);

            IECAd interstitial = AdFactory.createAd(app, "toutiaoad", ECAdType.INTERSTITIAL);
            interstitial.show(activity, null, "945001", new JSONObject(), new IECAdListener() {
                @Override
                public void onAdReady() {
                    print("interstitial: ready");
                }

                @Override
                public void onAdShow() {
                    print("interstitial: shown");
                }

                @Override
                public void onAdClick() {
                    print("interstitial: clicked");
                }

                @Override
                public void onAdDismissed() {
                    print("interstitial: closed");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    print("interstitial: " + error);
                }
            });
            Await.until(() -> done.size() == 7);

            PayApi.fetchProductList(app, new ProductListCallback() {
                @Override
                public void onProductListLoaded(List<EPProductInfo> list) {
                    for (EPProductInfo product : list) {
                        print("product: " + product.getPayCode() + " " + product.getProductName() + " " + product.getPrice());
                    }
                }

                @Override
                public void onError(String msg) {
                    print("products: " + msg);
                }
            });
            Await.until(() -> done.size() >= 8);
            PayApi.payOrder(app, "coin_100", "cp-order-1", new PayOrderCallback() {
                @Override
                public void onPayOrderLoaded(DetailedPayInfo payInfo) {
                    print("payOrder: " + payInfo.getOrderId() + " for " + payInfo.getCpOrderId() + ", price " + payInfo.getPrice());
                }

                @Override
                public void onError(String msg) {
                    print("payOrder: " + msg);
                }
            });
            Await.until(() -> done.get(done.size() - 1).startsWith("payOrder"));
        } finally {
            backend.stop();
        }
    }
}
