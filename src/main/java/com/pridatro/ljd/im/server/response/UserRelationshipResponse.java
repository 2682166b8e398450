/*
 * A plain data holder that Gson fills by field name, with nested types for each friend-request
 * entry and the user it refers to. The getters and setters only read and write their fields.
 * Missing JSON fields keep Java defaults: code and status 0, objects and lists null.
 */
package com.pridatro.ljd.im.server.response;

import java.util.List;

/**
 * Gson bean of the friend-relationship list answer: a code and one entry per friend request, with
 * its status (10 request sent, 11 waiting for my agreement, 20 added, 21 ignored, 30 deleted), the
 * request message and the other user.
 */
public class UserRelationshipResponse {

    private int code;
    /**
     * The list may be null when the answer has no result field, so callers must check it before
     * looping.
     */
    private List<ResultEntity> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public static class ResultEntity {
        private String displayName;
        private String message;
        /**
         * The status values are the codes listed above. Any other number is stored as it comes.
         */
        private int status;
        /**
         * Kept as the raw string from the answer; nothing here parses it as a time.
         */
        private String updatedAt;
        /**
         * The other party of the request, with the id, nickname and portrait address they carry.
         */
        private UserEntity user;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public static class UserEntity {
            private String id;
            private String nickname;
            private String portraitUri;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPortraitUri() {
                return portraitUri;
            }

            public void setPortraitUri(String portraitUri) {
                this.portraitUri = portraitUri;
            }
        }
    }
}
