/*
 * Keys for the optional hints map that Writer.encode accepts to tune the barcode it produces.
 */
package com.valnenex.sdk.zxing;

public enum EncodeHintType {
  ERROR_CORRECTION,

  CHARACTER_SET,

  DATA_MATRIX_SHAPE,

  @Deprecated
  MIN_SIZE,

  @Deprecated
  MAX_SIZE,

  MARGIN,

  PDF417_COMPACT,

  PDF417_COMPACTION,

  PDF417_DIMENSIONS,

  AZTEC_LAYERS,

  QR_VERSION,
}
