/*
 * Ties a Loadable to a ModeCardAdapter; ModeCardAdapter passes itself for both fields.
 */
package com.teltator.fastcharge.adapter;

import com.teltator.fastcharge.view.Loadable;

class CardAdapterCallback implements Loadable {

    final ModeCardAdapter owner;
    final ModeCardAdapter adapter;

    CardAdapterCallback(ModeCardAdapter adapter, ModeCardAdapter modecardadapter) {
        owner = adapter;
        this.adapter = modecardadapter;
    }

}
