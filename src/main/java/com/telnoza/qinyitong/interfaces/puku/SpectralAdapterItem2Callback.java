package com.telnoza.qinyitong.interfaces.puku;

import com.telnoza.qinyitong.model.puku.RelationBean;

/**
 * Taps on a related-score row: the row itself, or its play button.
 */
public interface SpectralAdapterItem2Callback {
    void ItemClickCallback(RelationBean relationBean, int position);

    void onMusicPlay(RelationBean relationBean, int position);
}
