/*
 * Builds the comment-list GET from a status and a page size. It also declares the paged Response,
 * which holds a total row count and a list of CommentDto.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.dto.CommentDto;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.ResponseType;

import java.util.List;

@Api(method = Http.Method.Get, hostType = 0, path = "v1/custorder/listsForComment")
public class CommentListRequest extends BaseRequest {

    @Param
    public int commentStatus;

    @Param
    public String limit;//每页大小

    public CommentListRequest(int commentStatus, String limit) {
        this.commentStatus = commentStatus;
        this.limit = limit;
    }

    @ResponseType
    public static class Response extends BaseBean {

        private String totalrows; //数据总数
        private List<CommentDto> data;//回调的数据

        /**
         * totalrows arrives as text. A value such as "42" returns 42, while null, empty or
         * non-numeric text prints a stack trace and returns 0.
         */
        public int getTotalrows() {
            int result = 0;
            try {
                result = Integer.parseInt(totalrows);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return result;
        }

        public List<CommentDto> getData() {
            return data;
        }

    }
}
