package com.valnenex.sdk.net.model;

/**
 * The answer of do=gamelist; none of its fields is read yet.
 */
public class DownLoadFragmentJBean {
}
