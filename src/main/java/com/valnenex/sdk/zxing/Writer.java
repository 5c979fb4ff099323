/*
 * Encodes a string into a BitMatrix for a barcode format and size; the second overload also takes
 * hints keyed by EncodeHintType.
 */
package com.valnenex.sdk.zxing;

import com.valnenex.sdk.zxing.common.BitMatrix;

import java.util.Map;

public interface Writer {

	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
			throws WriterException;

	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
			Map<EncodeHintType, ?> hints) throws WriterException;

}
