/*
 * Fetches one page of the user's orders for a comment status and maps the result onto a
 * ResultCallback, keeping no state between calls.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.CommentListRequest;

/**
 * 评价中心：待评价和已评价的订单。
 */
public class CommentModel {

    /**
     * @param commentStatus 待评价或已评价
     * @param limit         起始行和行数，如 "0,10"
     */
    public void getCommentList(int commentStatus, String limit, final ResultCallback<CommentListRequest.Response> callback) {
        // Status and limit go into the request unchanged; paging is not tracked here, so the
        // caller supplies each page's limit.
        NetworkManager.getInstance().sendRequest(new CommentListRequest(commentStatus, limit),
                new NetworkManager.OnNetworkResponseListener<CommentListRequest.Response>() {
                    @Override
                    public void onResponse(CommentListRequest.Response response, NetworkManager.Error error) {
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
}
