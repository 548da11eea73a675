/*
 * Routes ad requests to per-format agents held in public fields, which subclasses are expected to
 * fill in. Callers use loadAD to preload or act on an ad, openAD to show it, closeAD to close it
 * and clearTimeOutAd to release a stale one. Each of these maps the AdInfo type string to an index
 * through a hashCode switch confirmed by equals, then calls the matching agent only if that field
 * is non-null. loadAD also reads shared state: while the init agent reports not initialized the
 * request is re-posted every 2000 ms, and a nonzero delayLoadAdTime postpones dispatch.
 */
package app.ads.core.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ads.core.AdPlacement;
import app.ads.core.agent.BannerAgent;
import app.ads.core.agent.BaseAgent;
import app.ads.core.agent.InitAgent;
import app.event.base.impl.InterstitialAgent;
import app.ads.core.agent.MsgAgent;
import app.event.base.impl.RewardVideoAgent;
import app.ads.core.agent.SplashAgent;
import app.ads.core.base.AdInfo;
import app.ads.core.base.AdRequest;
import app.ads.core.nativead.model.NativeAd;
import app.ads.support.common.tools.Logger2;
import app.ads.support.common.tools.TaskScheduler;

/**
 * 基类,规范具体平台需要实现的接口
 */
public abstract class AdManagerRegistry {

    /**
     * Set during construction by calling getLogTag(), so a subclass override of getLogTag runs
     * before the subclass's own field initializers and must not depend on them.
     */
    public String TAG = getLogTag(); // 模块名，便于log过滤

    /**
     * Agents are public and may stay null; every routing branch below null-checks its agent and
     * silently does nothing when it is absent, so a null field means that ad format is simply not
     * served.
     */
    public BannerAgent baseBannerAgent;
    public InterstitialAgent baseIntersitialAgent;
    public SplashAgent baseSplashAgent;
    public RewardVideoAgent baseRewardVideoAgent;
    public MsgAgent baseMsgAgent;
    public InitAgent baseInitAgent;

    /**
     * Delay in seconds applied in loadAD after initialization; 0 means dispatch at once.
     */
    private int delayLoadAdTime = 0;

    public abstract String getName();

    public abstract void checkAD(final AdInfo client);

    public boolean onBackPressed() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }


    /**
     * Default implementation does nothing and reports success.
     */
    public boolean init(Activity activity) {
        return true;
    }

    /**
     * Application初始化操作
     */
    public void applicationOnCreate(Application context) {
    }

    /**
     * 附加Context启动操作
     */
    public void applicationAttachBaseContext(Application context,Context base) {
    }


    /**
     * Empty by default; unlike loadAD it does no routing or delaying.
     */
    public void loadAndShowAD(AdInfo client) {

    }

    /**
     * 预加载广告
     *
     * @param client
     */
    public void loadAD(AdInfo client) {
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 49) + client.getType());
        String adType = client.getType();
        // Evaluated as (initAgent present and not initialized) OR (delay nonzero); with no init
        // agent at all only the delay decides.
        if (baseInitAgent != null && !baseInitAgent.initialized || delayLoadAdTime != 0) {
            Logger2.debug(TAG, client.getStatus() + Base64DecryptUtils.decrypt(new byte[]{}, 127) + client.getType());

            Runnable run = null;
            long time = 0;
            // Initialization takes priority over the configured delay, so both waits can apply one
            // after the other.
            if (baseInitAgent != null && !baseInitAgent.initialized) {
                // 如果还补初始化完成,延时加载
                run = () -> {
                    // Calls loadAD again rather than dispatch, so the init state is re-checked
                    // after each 2000 ms wait and the request keeps being re-posted until
                    // initialization finishes.
                    loadAD(client);
                };
                time = 2000;
            } else {
                run = () -> {
                    dispatch(adType, client);
                };
                // Example: delayLoadAdTime 3 gives a delay of 3 * 1000 = 3000 before dispatch.
                time = delayLoadAdTime * 1000;
            }
            TaskScheduler.postDelayed(run, time);

        } else {
            // Fast path: initialized (or no init agent) and no delay, so the request is handled on
            // the calling thread.
            dispatch(adType, client);
        }
    }

    /**
     * Only starts initialization, and only when an init agent exists and is not yet initialized;
     * it does not load any ad itself.
     */
    public void loadAdSource(AdRequest client) {
        if (baseInitAgent != null && !baseInitAgent.initialized) {
            // The callback overrides nothing, so completion is observed only through the agent's
            // initialized flag, which loadAD polls.
            baseInitAgent.init(client, new InitAgent.InitCallback() {
            });
        }
    }

    /**
     * Returns null by default, so callers must handle the absence of a native ad.
     */
    public NativeAd getNativeAd(AdInfo client) {
        return null;
    }


    /**
     * Shows an already requested ad; a null type from getType() throws NullPointerException at
     * hashCode().
     */
    public void openAD(AdInfo client, AdPlacement adPlacement) {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 43) + client.getType());
        String adType = client.getType();

        int index;
        // The equals check after each hash match guards against a different string sharing the
        // same hash; any mismatch yields index -1.
        switch (adType.hashCode()) {
            case -1643404568:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 136)) ? 0 : -1;
                break;
            case -1396342996:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 174)) ? 1 : -1;
                break;
            case -985760068:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 31)) ? 2 : -1;
                break;
            case -895866265:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 206)) ? 3 : -1;
                break;
            case 112202875:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 252)) ? 4 : -1;
                break;
            case 433879839:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 76)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                // 不需要展示广告
                break;
            // Banner and splash agents receive the placement; interstitial and reward video agents
            // get only the AdInfo.
            case 1:
                if (baseBannerAgent != null) {
                    baseBannerAgent.show(client, adPlacement);
                }
                break;
            // Index 2 calls show and index 5 calls open on the same interstitial agent, so the two
            // type strings trigger different actions.
            case 2:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.show(client);
                }
                break;
            case 3:
                if (baseSplashAgent != null) {
                    baseSplashAgent.open(client, adPlacement);
                }
                break;
            case 4:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.show(client);
                }
                break;
            case 5:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.open(client);
                }
                break;
            default:
                // Unknown types are reported through the AdInfo's own log rather than thrown.
                client.log("", HexDecryptUtils.decrypt(new byte[]{}, 8));
                break;
        }
    }

    /**
     * Performs the actual load-time action for loadAD; runs either directly or from a delayed
     * task, with adType captured before any delay.
     */
    private void dispatch(String adType, AdInfo refer) {
        // 类型先按hashCode匹配,再按完整值比较
        int index;
        switch (adType.hashCode()) {
            case -1643404568:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 82)) ? 0 : -1;
                break;
            case -1396342996:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 112)) ? 1 : -1;
                break;
            case -985760068:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 167)) ? 2 : -1;
                break;
            case -895866265:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 68)) ? 3 : -1;
                break;
            case 108417:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 91)) ? 4 : -1;
                break;
            case 3091780:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 27)) ? 5 : -1;
                break;
            case 3226745:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 193)) ? 6 : -1;
                break;
            case 112202875:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 40)) ? 7 : -1;
                break;
            case 115328330:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 104)) ? 8 : -1;
                break;
            case 433879839:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 140)) ? 9 : -1;
                break;
            case 797318756:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 81)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }

        // Most indices go to the message agent with a different verb each: show, preload, close,
        // load or handle.
        switch (index) {
            case 0: {
                if (baseMsgAgent != null) {
                    baseMsgAgent.show(refer);
                }
                break;
            }
            case 1: {
                if (baseBannerAgent != null) {
                    baseBannerAgent.load(refer);
                }
                break;
            }
            case 2: {
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.load(refer);
                }
                break;
            }
            // For this index the load path calls the splash agent's show, while openAD calls open
            // for its splash branch.
            case 3: {
                if (baseSplashAgent != null) {
                    baseSplashAgent.show(refer);
                }
                break;
            }
            case 4: {
                if (baseMsgAgent != null) {
                    baseMsgAgent.preload(refer);
                }
                break;
            }
            case 5: {
                if (baseMsgAgent != null) {
                    baseMsgAgent.close(refer);
                }
                break;
            }
            // Indices 6 and 10 come from two different type strings but perform the same load.
            case 6:
            case 10: {
                if (baseMsgAgent != null) {
                    baseMsgAgent.load(refer);
                }
                break;
            }
            case 7: {
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.load(refer);
                }
                break;
            }
            case 8: {
                if (baseMsgAgent != null) {
                    baseMsgAgent.handle(refer);
                }
                break;
            }
            // The interstitial agent gets prepare here, while index 2 gets load.
            case 9: {
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.prepare(refer);
                }
                break;
            }

            // Unmatched types are logged on the AdInfo and nothing is dispatched.
            default: {
                refer.log("", Base64DecryptUtils.decrypt(new byte[]{}, 104));
                break;
            }
        }
    }

    /**
     * Releases a timed-out ad by its ad id; this switch recognizes more type hashes than dispatch
     * does.
     */
    public void clearTimeOutAd(AdInfo refer) {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 62) + refer.getType());
        String adType = refer.getType();

        int index;
        switch (adType.hashCode()) {
            case -2143881299:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 21)) ? 0 : -1;
                break;
            case -1733298371:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 183)) ? 1 : -1;
                break;
            case -1396342996:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132)) ? 2 : -1;
                break;
            case -985760068:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 142)) ? 3 : -1;
                break;
            case -895866265:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 224)) ? 4 : -1;
                break;
            case 108417:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 40)) ? 5 : -1;
                break;
            case 3091780:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 120)) ? 6 : -1;
                break;
            case 3226745:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 75)) ? 7 : -1;
                break;
            case 112202875:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 7)) ? 8 : -1;
                break;
            case 115328330:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 72)) ? 9 : -1;
                break;
            case 433879839:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 187)) ? 10 : -1;
                break;
            case 797318756:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 90)) ? 11 : -1;
                break;
            case 2027751386:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 207)) ? 12 : -1;
                break;
            default:
                index = -1;
                break;
        }

        // Selects one agent and releases through the shared BaseAgent type, so every format is
        // released the same way.
        BaseAgent agent;
        switch (index) {
            // Eight of the thirteen indices map to the message agent.
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12: {
                agent = baseMsgAgent;
                break;
            }
            case 2: {
                agent = baseBannerAgent;
                break;
            }
            case 3:
            case 10: {
                agent = baseIntersitialAgent;
                break;
            }
            case 4: {
                agent = baseSplashAgent;
                break;
            }
            case 8: {
                agent = baseRewardVideoAgent;
                break;
            }

            // Returns early so an unknown type never reaches release.
            default: {
                refer.log("", Base64DecryptUtils.decrypt(new byte[]{}, 87));
                return;
            }
        }
        // No agent configured for this format means there is nothing to release.
        if (agent == null) {
            return;
        }
        // Only the ad id is passed, not the whole AdInfo.
        agent.release(refer.getAdId());
    }

    /**
     * Closes a shown ad; the type-to-index mapping is separate from openAD's, and no branch here
     * reaches the message agent.
     */
    public void closeAD(AdInfo refer) {
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 47) + refer.getType());
        String adType = refer.getType();

        int index;
        switch (adType.hashCode()) {
            case -1396342996:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 22)) ? 0 : -1;
                break;
            case -985760068:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 148)) ? 1 : -1;
                break;
            case -895866265:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 35)) ? 2 : -1;
                break;
            case 112202875:
                index = adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 67)) ? 3 : -1;
                break;
            case 433879839:
                index = adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0: {
                if (baseBannerAgent != null) {
                    baseBannerAgent.close(refer);
                }
                break;
            }
            case 1: {
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.close(refer);
                }
                break;
            }
            // The splash close takes no argument, so it closes whatever the splash agent holds
            // regardless of which AdInfo was passed.
            case 2: {
                if (baseSplashAgent != null) {
                    baseSplashAgent.close();
                }
                break;
            }
            case 3: {
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.close(refer);
                }
                break;
            }
            // Index 4 uses dismiss on the interstitial agent instead of close, mirroring openAD's
            // open branch for its last index.
            case 4: {
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.dismiss(refer);
                }
                break;
            }

            default: {
                refer.log("", Base64DecryptUtils.decrypt(new byte[]{}, 99));
                break;
            }
        }
    }

    /**
     * Uses the base class name, so subclasses that do not override this log under the same tag.
     */
    public String getLogTag() {
        return AdManagerRegistry.class.getSimpleName();
    }

    /**
     * Read on every loadAD call, including retries already queued, so a change affects requests
     * still waiting for initialization.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * Entry point for the splash flow that bypasses the type-string routing and passes its
     * parameters straight through.
     */
    public void openSplash(String display_type, String display_format, String display_source, String unit_id) {
        if (baseSplashAgent != null) {
            // Hands the splash agent the current init agent reference before opening, so both
            // refer to the same init state.
            baseSplashAgent.initAgent = baseInitAgent;
            baseSplashAgent.openSplash(display_type, display_format, display_source, unit_id);
        } else {
            // With no splash agent the call only logs a warning.
            Logger2.warn(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 223));
        }
    }
}
