/* Stand-in for the MSA OAID SDK: told whether the device supports the ids. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
