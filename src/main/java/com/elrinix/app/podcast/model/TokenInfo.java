/*
 * Holds a token reply decoded by Gson. The field names, snake case included, must match the JSON
 * keys exactly for a value to be filled. A reply without a key leaves that field null, or 0 for
 * expires_in.
 */
package com.elrinix.app.podcast.model;

/**
 * Token reply of login, sign-up and refresh; a failed reply carries only error.
 */
public class TokenInfo {
    private String access_token;
    private int expires_in;
    private String token_type;
    private String scope;
    private String refresh_token;
    private String error;

    public TokenInfo() {
    }

    /**
     * Builds a reply that carries only an error, with every token field left unset.
     */
    public TokenInfo(String error) {
        this.error = error;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getError() {
        return error;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    /**
     * access_token and refresh_token are left out, so printing or logging the object does not show
     * the tokens.
     */
    @Override
    public String toString() {
        return "TokenInfo{" +
                "expires_in=" + expires_in +
                ", token_type='" + token_type + '\'' +
                ", scope='" + scope + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}
