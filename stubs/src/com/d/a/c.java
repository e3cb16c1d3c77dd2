// Stands in for the obfuscated analytics agent's scenario type.
package com.d.a;

public enum c {
	E_UM_NORMAL
}
