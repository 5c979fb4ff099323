package com.valnenex.sdk.net;

/**
 * Receives the answer of an asynchronous request on the main thread (see DywRequestSend); flag
 * says which request it answers.
 */
public interface DywRequestCallback {
    /**
     * flag tells the answers apart when one callback serves several requests.
     */
    void onDywRequestFinished(String flag, Object object);
}
