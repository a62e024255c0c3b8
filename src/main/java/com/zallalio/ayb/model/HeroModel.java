/*
 * Loads service-staff data from the backend and hands each answer to whichever listener the caller
 * registered for that kind of request. Detail, suggestion and "mine" lookups go through
 * UserSession.call with a path and a parameter map, while comments go through NetworkManager with
 * a GetHeroCommentRequest. Each listener is a single field, so registering a new one replaces the
 * old one, and every request of that kind reports to the latest. An answer that arrives while its
 * listener is null is dropped. Failures that carry error info are folded into the code-and-message
 * form before they reach a listener.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.shell.HeroDetailShell;
import com.zallalio.ayb.model.bean.shell.HeroShell;
import com.zallalio.ayb.model.bean.shell.HeroSuggestShell;
import com.zallalio.ayb.model.bean.shell.RemarkShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.GetHeroCommentRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务人员：详情和排期、评价、为一次预约推荐的、服务过我的。
 */
public class HeroModel {

    private static final String PATH_DETAIL = "v1/hero/detail";
    private static final String PATH_SUGGEST = "v1/hero/suggest";
    private static final String PATH_MINE = "v1/hero/mine";
    private static final String TYPE_MINE = "mine";
    private static final String TYPE_NEARBY = "nearby";
    /**
     * Used as the limit of the first comment page. In the start,count form documented on the
     * three-argument loadHeroComments, this means 10 rows starting at row 0.
     */
    private static final String FIRST_PAGE = "0,10";

    /**
     * These fields are read only when an answer arrives, not when the request is sent. A listener
     * set after sending still receives the result, and one cleared before the answer receives
     * nothing.
     */
    private HeroCommentListener commentListener;
    private HeroDetailListener detailListener;
    private HeroSuggestCallback suggestCallback;
    private OnMineHeroListener mineHeroListener;

    public interface HeroCommentListener {
        void onGetHeroCommentSucceed(List<RemarkShell> data);

        void onGetHeroCommentFailed(String message);
    }

    public interface HeroDetailListener {
        void onGetHeroDetailSucceed(HeroDetailShell data);

        void onGetHeroDetailFailed(String message);
    }

    public interface HeroSuggestCallback {
        void onGetSuggestHeroSucceed(HeroSuggestShell shell);

        void onGetSuggestHeroFailed(String message);
    }

    public interface OnMineHeroListener {
        void onGetMineHeroSucceed(List<HeroShell> heroList);

        void onGetMineHeroFailed(String errMsg);
    }

    public void setListener(HeroCommentListener listener) {
        commentListener = listener;
    }

    public void setListener(HeroDetailListener listener) {
        detailListener = listener;
    }

    public void setCallback(HeroSuggestCallback callback) {
        suggestCallback = callback;
    }

    public void setOnMineHeroListener(OnMineHeroListener listener) {
        mineHeroListener = listener;
    }

    /**
     * 第一页评价，交给 HeroCommentListener
     */
    public void loadHeroComments(HeroDto hero) {
        // Sends the paged overload with FIRST_PAGE and adapts its ResultCallback to the
        // HeroCommentListener. Later pages must go through the three-argument overload with its
        // own callback.
        loadHeroComments(hero, FIRST_PAGE, new ResultCallback<GetHeroCommentRequest.Response>() {
            @Override
            public void onSucceed(GetHeroCommentRequest.Response object) {
                if (commentListener != null) {
                    // A null remark list is replaced by an empty list, so the listener never
                    // receives null on success.
                    commentListener.onGetHeroCommentSucceed(object.getRemarks() == null
                            ? new ArrayList<RemarkShell>() : object.getRemarks());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (commentListener != null) {
                    commentListener.onGetHeroCommentFailed(msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                // Error info is reduced to its code and message through the other onFailed. The
                // listener then sees only the message.
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }

    /**
     * @param limit 起始行和行数，如 "20,10"
     */
    public void loadHeroComments(HeroDto hero, String limit, final ResultCallback<GetHeroCommentRequest.Response> callback) {
        // The callback is called without a null check, so callers must pass one. The result is
        // mapped one of three ways. No error means success. An error with errorInfo goes through
        // onFailed(ErrorInfo). Any other error is reported with CODE_UNKNOWN and the error's
        // message.
        NetworkManager.getInstance().sendRequest(new GetHeroCommentRequest(hero.getId(), limit),
                new NetworkManager.OnNetworkResponseListener<GetHeroCommentRequest.Response>() {
                    @Override
                    public void onResponse(GetHeroCommentRequest.Response response, NetworkManager.Error error) {
                        if (error == null) {
                            callback.onSucceed(response);
                        } else if (error.errorInfo != null) {
                            callback.onFailed(error.errorInfo);
                        } else {
                            callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * 服务人员的资料和可预约的时间，交给 HeroDetailListener
     *
     * @param houseID 服务地址，可为空
     */
    public void requestHeroDetail(String heroID, String houseID) {
        Map<String, String> params = new HashMap<>();
        params.put("heroID", heroID);
        // HashMap keeps a null houseID as a null value, so the no-address case reaches
        // UserSession.call unchanged.
        params.put("addrID", houseID);
        UserSession.call(false, PATH_DETAIL, params, HeroDetailShell.class, new ResultCallback<HeroDetailShell>() {
            @Override
            public void onSucceed(HeroDetailShell object) {
                if (detailListener != null) {
                    detailListener.onGetHeroDetailSucceed(object);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (detailListener != null) {
                    detailListener.onGetHeroDetailFailed(msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }

    /**
     * 这次预约（服务、地址、时间）可选的、服务过我的服务人员
     */
    public void requestMyHeroes(BaojieDock dock) {
        // Both suggestion variants share requestSuggest and differ only in the type parameter.
        // They therefore report to the same HeroSuggestCallback, and a caller that starts both
        // cannot tell the answers apart by listener.
        requestSuggest(TYPE_MINE, dock);
    }

    /**
     * 这次预约附近可选的服务人员
     */
    public void requestNearbyHeroes(BaojieDock dock) {
        requestSuggest(TYPE_NEARBY, dock);
    }

    /**
     * 在这个地址服务过的，交给 OnMineHeroListener
     */
    public void requestMineHeroes(HouseDto house, String scode) {
        Map<String, String> params = new HashMap<>();
        params.put("addrID", house.getId());
        params.put("scode", scode);
        // The answer is parsed as the same HeroSuggestShell used for suggestions. Only its heros
        // list is passed on, with null turned into an empty list.
        UserSession.call(false, PATH_MINE, params, HeroSuggestShell.class, new ResultCallback<HeroSuggestShell>() {
            @Override
            public void onSucceed(HeroSuggestShell object) {
                if (mineHeroListener != null) {
                    mineHeroListener.onGetMineHeroSucceed(object.heros == null ? new ArrayList<HeroShell>() : object.heros);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mineHeroListener != null) {
                    mineHeroListener.onGetMineHeroFailed(msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }

    private void requestSuggest(String type, BaojieDock dock) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("scode", dock.scode);
        // A dock without a house sends an empty addrID rather than dereferencing null.
        params.put("addrID", dock.house == null ? "" : dock.house.getId());
        // Time and count are sent as decimal text; for example, a count of 2 becomes "2".
        params.put("date", String.valueOf(dock.time));
        params.put("herocnt", String.valueOf(dock.count));
        UserSession.call(false, PATH_SUGGEST, params, HeroSuggestShell.class, new ResultCallback<HeroSuggestShell>() {
            @Override
            public void onSucceed(HeroSuggestShell object) {
                if (suggestCallback != null) {
                    suggestCallback.onGetSuggestHeroSucceed(object);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (suggestCallback != null) {
                    suggestCallback.onGetSuggestHeroFailed(msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }
}
