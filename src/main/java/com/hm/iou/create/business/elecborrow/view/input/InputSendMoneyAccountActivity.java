/*
 * Reuses the receiving account form and its extras unchanged and only retitles the top bar.
 */
package com.hm.iou.create.business.elecborrow.view.input;

import android.os.Bundle;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

/** The lender's remitting account: the same form and extras as the receiving account. */
public class InputSendMoneyAccountActivity extends InputReceiveMoneyAccountActivity {

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The parent binds the views and listeners first; the title is set afterwards.
        super.initEventAndData(savedInstanceState);
        ((HMTopBarView) findViewById(R.id.topBar)).setTitle("出借人汇款账户");
    }
}
