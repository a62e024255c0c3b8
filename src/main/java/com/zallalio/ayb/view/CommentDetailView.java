/*
 * Comment detail contract: service name, user and order info, the comment with its time as a Long,
 * grade, text, picture list and answer, a reward with an isExp flag, and error states.
 */
package com.zallalio.ayb.view;

import java.util.List;

/**
 * View of CommentDetailActivity, driven by CommentDetailPresenter.
 */
public interface CommentDetailView {

    void showServiceName(String serviceName);

    void showUserInfo(String name, String phone, String address);

    void showOrderInfo(String orderCode, String orderTime, String serTime, String serHero);

    void showComment(Long commentTime, String grade, String conText, List<String> picList, String answer);

    void showReward(String reward, boolean isExp);

    void showErrorLayout();

    void hideErrorLayouts();
}
