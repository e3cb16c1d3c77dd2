package com.teltator.fastcharge.view;

public interface ScanCallback {
}
