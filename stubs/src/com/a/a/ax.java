// Stands in for the obfuscated crash reporter's report level.
package com.a.a;

public enum ax {
	ERROR
}
