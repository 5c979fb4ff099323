/*
 * Gets the device's OAID, VAID and AAID from the MdidSdkHelper library and passes them to an
 * AppIdsUpdater. getDeviceIds starts the library with this object as its listener and returns the
 * library's result code. The ids arrive later through OnSupport, which first reports whether the
 * device supports them and then, when a supplier is given, passes the three ids.
 */
package com.welvotia.sdk.msa;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the MSA SDK for the device's OAID, VAID and AAID and hands them to the updater.
 */
public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public int getDeviceIds(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // The support flag is always passed, and always before any ids.
        updater.isSupport(isSupport);
        // With a null supplier, the updater gets only the support flag and never OnIdsAvalid.
        if (supplier != null) {
            updater.OnIdsAvalid(supplier.getOAID(), supplier.getVAID(), supplier.getAAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);

        void isSupport(boolean isSupport);
    }
}
