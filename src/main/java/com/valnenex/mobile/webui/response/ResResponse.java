/*
 * Read-only holder that pairs a MIME type and a character set with an input stream, as returned by
 * a LoadResHandler; the stream is handed back as stored.
 */
package com.valnenex.mobile.webui.response;

import java.io.InputStream;

public class ResResponse {
	private String m_mimeType;
	private String m_charSet;
	private InputStream m_input;
	
	public ResResponse(String mimeType, String charSet, InputStream input) {
		m_mimeType = mimeType;
		m_charSet = charSet;
		m_input = input;
	}
	
	public String getMime() {
		return m_mimeType;
	}
	
	public String getCharSet() {
		return m_charSet;
	}
	
	public InputStream getInput() {
		return m_input;
	}
}
