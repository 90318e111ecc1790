/*
 * Holds one status record: ActionStatus, ErrorInfo and ErrorDisplay strings, an int ErrorCode, a
 * list of ResultItemBean entries and a list of account strings under Fail_Account. Each field is
 * read and written only through its own getter and setter, which do no checks, so nulls and any
 * int values pass through unchanged.
 */
package com.app.bean;

import java.util.List;

public class AddFrientBean {

    private String ActionStatus;
    private String ErrorInfo;
    /**
     * ErrorCode is a primitive int, so it reads as 0 until set, while the String fields start as
     * null.
     */
    private int ErrorCode;
    private String ErrorDisplay;
    /**
     * Both lists are stored as the very object passed in, and the getters return that same object,
     * so edits made through it show up here.
     */
    private List<ResultItemBean> ResultItem;
    private List<String> Fail_Account;

    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String ActionStatus) {
        this.ActionStatus = ActionStatus;
    }

    public String getErrorInfo() {
        return ErrorInfo;
    }

    public void setErrorInfo(String ErrorInfo) {
        this.ErrorInfo = ErrorInfo;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorDisplay() {
        return ErrorDisplay;
    }

    public void setErrorDisplay(String ErrorDisplay) {
        this.ErrorDisplay = ErrorDisplay;
    }

    public List<ResultItemBean> getResultItem() {
        return ResultItem;
    }

    public void setResultItem(List<ResultItemBean> ResultItem) {
        this.ResultItem = ResultItem;
    }

    public List<String> getFail_Account() {
        return Fail_Account;
    }

    public void setFail_Account(List<String> Fail_Account) {
        this.Fail_Account = Fail_Account;
    }

    /**
     * Static nested class, so it can be created without an outer AddFrientBean; each item pairs a
     * To_Account string with an int ResultCode, which is 0 when unset, and a ResultInfo string.
     */
    public static class ResultItemBean {

        private String To_Account;
        private int ResultCode;
        private String ResultInfo;

        public String getTo_Account() {
            return To_Account;
        }

        public void setTo_Account(String To_Account) {
            this.To_Account = To_Account;
        }

        public int getResultCode() {
            return ResultCode;
        }

        public void setResultCode(int ResultCode) {
            this.ResultCode = ResultCode;
        }

        public String getResultInfo() {
            return ResultInfo;
        }

        public void setResultInfo(String ResultInfo) {
            this.ResultInfo = ResultInfo;
        }
    }
}
