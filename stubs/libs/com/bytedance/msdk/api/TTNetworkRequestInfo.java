/* Stand-in for the GroMore mediation SDK: a fallback network for a splash load; not used. */
package com.bytedance.msdk.api;

public class TTNetworkRequestInfo {
}
