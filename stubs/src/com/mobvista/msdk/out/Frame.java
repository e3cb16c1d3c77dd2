// Stands in for a MobVista ad frame (none is ever delivered).
package com.mobvista.msdk.out;

public class Frame {
}
