/*
 * Collects the fields of an electronic receipt draft (submitter, submitted item, time, remark and
 * photos) and hands them to CreateOrModicRealPresenter to save or delete. Each row's click in
 * onClick starts a child input screen, prefilled with the current value, under its own request
 * code. onActivityResult reads the returned extras and passes them to the matching show* method,
 * which stores the value, redraws the row and calls updateConfirmButton. The show* methods are
 * also CreateOrModicRealView entry points, so the presenter can fill the page through them. mIOUId
 * picks the mode: with an id the page edits an existing draft, and without one it offers a clear
 * menu and confirms before discarding on back.
 */
package com.hm.iou.create.business.elecreceive.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.create.bean.ImageFileIdAndUrlBean
import com.hm.iou.create.bean.req.ElecReceiveDraftReqBean
import com.hm.iou.create.business.elecreceive.view.addphoto.AddPhotoActivity
import com.hm.iou.create.business.elecreceive.view.input.InputRemarkActivity
import com.hm.iou.create.business.elecreceive.view.input.InputSubmitPersonDataActivity
import com.hm.iou.create.business.elecreceive.view.input.InputSubmitThingActivity
import com.hm.iou.create.business.elecreceive.view.input.InputSubmitTimeActivity
import com.hm.iou.create.dict.ThingTypeEnum
import com.hm.iou.create.mvp.elecreceive.CreateOrModicRealView
import com.hm.iou.create.mvp.elecreceive.presenter.CreateOrModicRealPresenter
import com.hm.iou.professional.R
import com.hm.iou.sharedata.dict.SubmitThingEvidenceTypeEnum
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_receive_create_or_modic.*

class CreateOrModicRealActivity : BaseActivity<CreateOrModicRealPresenter>(), CreateOrModicRealView, View.OnClickListener {

    // Draft id, read and written through PreferenceDelegate under KEY_IOU_ID with a null default.
    // A non-empty value means an existing draft is being edited. It is restored from and saved to
    // the instance state, set by updateIouId, and sent as the request id in submitDraft, where
    // null becomes an empty string.
    private var mIOUId by PreferenceDelegate<String?>(KEY_IOU_ID, null)

    /**
     * 递交人姓名
     */
    private var submitPersonName: String? = null
    /**
     * 递交人手机号码
     */
    private var submitPersonMobile: String? = null
    /**
     * 递交人身份证尾号
     */
    private var submitPersonIdCard: String? = null

    /**
     * 物品类型
     */
    private var submitThingType: ThingTypeEnum? = null

    /**
     * 物品数量、物品名称，存的是文本值
     */
    private var submitThingValue: String? = null

    /**
     * 物品提交时间
     */
    private var submitTime: String? = null

    /**
     * 备注信息
     */
    private var remark: String? = null
    /**
     * 物品凭证类型
     */
    private var submitThingEvidence = SubmitThingEvidenceTypeEnum.Nothing

    /**
     * 图片列表
     */
    private val photoList = ArrayList<ImageFileIdAndUrlBean>()


    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_receive_create_or_modic
    }

    // The id is restored before anything else because the mode branch below reads it.
    override fun initEventAndData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The safe cast yields null when the key is absent or not a String, which puts the
            // page into new-draft mode.
            mIOUId = savedInstanceState.get(KEY_IOU_ID) as? String
        }

        initView()

        mPresenter.init()

        if (!mIOUId.isNullOrEmpty()) {
            topBar.setTitle("草稿")
            // let is needed because mIOUId is a delegated var and cannot be smart-cast after the
            // null check.
            mIOUId?.let { id -> mPresenter.getDraftDetail(id) }
        } else {
            // Only a new draft gets the clear menu; an existing draft keeps its title and loads
            // its detail instead.
            topBar.setRightText("清空")
            topBar.setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {
                override fun onClickTextMenu() {
                    val builder = CommonDialog.CommonDialogBuilder(mContext)
                    builder.setTitle("清空数据").setMessage("是否要清空当前页已经填完的所有数据?").setNegativeButton("清空数据").setPositiveButton("取消")
                            .setDialogClickListener(object : CommonDialog.DialogClickListener {
                                override fun onPosClick() {
                                }

                                // The negative button, labelled 清空数据, does the clearing. It calls
                                // each show* method with null or an empty list, so fields, texts,
                                // icons and the confirm button reset together. The draft id is
                                // left unchanged.
                                override fun onNegClick() {
                                    showSubmitPerson(null, null, null)
                                    showPhotoList(arrayListOf<ImageFileIdAndUrlBean>())
                                    showSubmitThing(null, null, null)
                                    showSubmitTime(null)
                                    showRemark(null)
                                }
                            }).create().show()
                }

                override fun onClickImageMenu() {
                }
            })
        }
    }

    // Each row's text view and arrow icon share this listener, and onClick tests the clicked view
    // against both.
    private fun initView() {
        //点击签收人看帮助
        ll_signer_name.setOnClickListener(this)
        //点击公证处看帮助
        ll_legal_organization_name.setOnClickListener(this)
        //递交人信息
        tv_submit_person_name.setOnClickListener(this)
        iv_submit_person_name.setOnClickListener(this)
        //点击提交的物品
        tv_submit_thing_value.setOnClickListener(this)
        iv_submit_thing_value.setOnClickListener(this)
        //签收时间
        tv_submit_time.setOnClickListener(this)
        iv_submit_time.setOnClickListener(this)
        //签收的备注
        tv_remark.setOnClickListener(this)
        iv_remark.setOnClickListener(this)
        //照片
        tv_photo.setOnClickListener(this)
        iv_photo.setOnClickListener(this)

        // The bottom bar title acts as the submit action. It always runs showWarnings, whatever
        // style updateConfirmButton has given it.
        bottomBar.setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener {
            override fun onClickTitle() {
                showWarnings()
            }
        })
    }

    /**
     * 根据必填项是否都已填写，更新底部按钮的样式
     */
    private fun updateConfirmButton() {
        // The checks run in order and return at the first gap. The button stays dimmed until name,
        // item value, time and remark are all non-empty. For example, with name and item set but
        // time empty, it stops at the time check. Mobile, ID card and photos do not affect the
        // style.
        if (submitPersonName.isNullOrEmpty()) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary)
            return
        }
        if (submitThingValue.isNullOrEmpty()) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary)
            return
        }
        if (submitTime.isNullOrEmpty()) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary)
            return
        }

        if (remark.isNullOrEmpty()) {
            bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
            bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary)
        } else {
            bottomBar.setTitleBackgournd(R.drawable.uikit_shape_common_btn_normal)
            bottomBar.setTitleTextColor(R.color.uikit_text_main_content)
        }
    }

    /**
     * 点击底部按钮时调用，标出需要填写的内容，都已填写时提交草稿
     */
    private fun showWarnings() {
        // Each missing field's icon turns red. The show* methods set it back to the arrow once a
        // value arrives.
        if (submitPersonName.isNullOrEmpty()) {
            iv_submit_person_name.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        if (submitThingValue == null) {
            iv_submit_thing_value.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        if (submitTime.isNullOrEmpty()) {
            iv_submit_time.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        if (remark.isNullOrEmpty()) {
            iv_remark.setImageResource(R.mipmap.uikit_icon_warn_red)
        }

        // The decision to submit reads the text shown in the four required rows, not the stored
        // fields.
        if (tv_submit_person_name.length() > 0 && tv_submit_thing_value.length() > 0
                && tv_submit_time.length() > 0 && tv_remark.length() > 0) {
            submitDraft()
        }
    }

    private fun submitDraft() {
        //提交草稿
        val reqBean = ElecReceiveDraftReqBean()
        // Null fields are sent as empty strings, and a missing item type is sent as
        // ThingTypeEnum.Money. The evidence type needs no fallback because showSubmitThing never
        // lets it be null.
        reqBean.setISubmitPersonalName(submitPersonName ?: "")
        reqBean.setISubmitPersonalMobile(submitPersonMobile ?: "")
        reqBean.setISubmitPersonalIDCard(submitPersonIdCard ?: "")
        reqBean.setISubmitThingValue(submitThingValue ?: "")
        reqBean.setISubmitThingType(submitThingType ?: ThingTypeEnum.Money)
        reqBean.setISubmitThingEvidenceType(submitThingEvidence)
        reqBean.setISubmitTime(submitTime ?: "")
        reqBean.setIRemark(remark ?: "")

        reqBean.setIId(mIOUId ?: "")
        //提交草稿
        mPresenter.saveDraft(reqBean, photoList)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            // Saving the id lets a recreated activity come back in the same mode and keep
            // addressing the same draft.
            BundleUtils.putValue(outState, KEY_IOU_ID, mIOUId)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result is used only with RESULT_OK and non-null data, so a cancelled input screen
        // leaves the stored values as they were. The extra keys read here match the ones put in
        // onClick.
        if (REQ_CODE_INPUT_SUBMIT_PERSON_DATA == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                val name = data.getStringExtra("submit_person_name")
                val mobile = data.getStringExtra("submit_person_mobile")
                val idCard = data.getStringExtra("submit_person_id_card")
                showSubmitPerson(name, mobile, idCard)
            }
        } else if (REQ_CODE_INPUT_SUBMIT_THING == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                val type = data.getSerializableExtra("submit_thing_type") as ThingTypeEnum
                val value = data.getStringExtra("submit_thing_value")
                val evidence = data.getSerializableExtra("submit_thing_evidence") as SubmitThingEvidenceTypeEnum
                showSubmitThing(type, value, evidence)
            }
        } else if (REQ_CODE_INPUT_SUBMIT_TIME == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                showSubmitTime(data.getStringExtra("submit_time"))
            }
        } else if (REQ_CODE_INPUT_REMARK == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                showRemark(data.getStringExtra("remark"))
            }
        } else if (REQ_CODE_ADD_PHOTO == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // The returned list replaces the current one through showPhotoList.
                val photos = data.getSerializableExtra("photo_list") as ArrayList<ImageFileIdAndUrlBean>
                showPhotoList(photos)
            }
        }
    }

    override fun onBackPressed() {
        // Confirmation is asked only for a new draft where any row, including the photo count,
        // shows text. When editing, or on an empty new page, back works as normal.
        if (mIOUId.isNullOrEmpty() && (tv_submit_person_name.length() > 0
                        || tv_submit_thing_value.length() > 0 || tv_submit_time.length() > 0
                        || tv_remark.length() > 0 || tv_photo.length() > 0)) {
            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTitle("确定要退回上一页吗？").setMessage("如果退回将会清空当前页面所有内容").setNegativeButton("清空").setPositiveButton("取消")
                    .setDialogClickListener(object : CommonDialog.DialogClickListener {
                        override fun onPosClick() {
                        }

                        // The negative button, labelled 清空, finishes without saving; the positive
                        // button just closes the dialog.
                        override fun onNegClick() {
                            finish()
                        }

                    }).create().show()

        } else {
            super.onBackPressed()
        }
    }

    // Views are compared by identity against the synthetic layout views. The two help rows only
    // show dialogs built from inflated layouts, and every other row launches its input screen for
    // a result.
    override fun onClick(v: View?) {
        if (v == ll_signer_name) {
            //签收人帮助
            val view =
                    LayoutInflater.from(mContext).inflate(R.layout.ioucreate_dialog_elec_receive_create_or_modic_signer_click, null)
            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTitle("签收人").setContentView(view).setPositiveButton("知道了").create().show()


        } else if (v == ll_legal_organization_name) {
            //公证处帮助
            val view =
                    LayoutInflater.from(mContext).inflate(R.layout.ioucreate_dialog_elec_receive_create_or_modic_legal_organization_click, null)
            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTitle("公证处").setContentView(view).setPositiveButton("知道了").create().show()


        } else if (v == tv_submit_person_name || v == iv_submit_person_name) {
            val intent = Intent(this, InputSubmitPersonDataActivity::class.java)
            intent.putExtra("submit_person_name", submitPersonName)
            intent.putExtra("submit_person_id_card", submitPersonIdCard)
            intent.putExtra("submit_person_mobile", submitPersonMobile)
            startActivityForResult(intent, REQ_CODE_INPUT_SUBMIT_PERSON_DATA)

        } else if (v == tv_submit_thing_value || v == iv_submit_thing_value) {
            val intent = Intent(this, InputSubmitThingActivity::class.java)
            intent.putExtra("submit_thing_type", submitThingType)
            intent.putExtra("submit_thing_value", submitThingValue)
            intent.putExtra("submit_thing_evidence", submitThingEvidence)
            startActivityForResult(intent, REQ_CODE_INPUT_SUBMIT_THING)

        } else if (v == tv_submit_time || v == iv_submit_time) {
            val intent = Intent(this, InputSubmitTimeActivity::class.java)
            intent.putExtra("submit_time", submitTime)
            startActivityForResult(intent, REQ_CODE_INPUT_SUBMIT_TIME)

        } else if (v == tv_remark || v == iv_remark) {
            // The remark screen needs the item type, so it opens only after an item value exists.
            // Otherwise a hint asks the user to settle whether the item is funds or an object
            // first.
            if (submitThingValue.isNullOrEmpty()) {
                val builder = CommonDialog.CommonDialogBuilder(mContext)
                builder.setTitle("温馨提示").setMessage("填写“备注”前，先明确好“递交物品”的 类型是“资金”还是“物件”").setPositiveButton("知道了").create().show()
            } else {
                val intent = Intent(this, InputRemarkActivity::class.java)
                intent.putExtra("remark", remark)
                intent.putExtra("submit_thing_type", submitThingType)
                startActivityForResult(intent, REQ_CODE_INPUT_REMARK)
            }
        } else if (v == tv_photo || v == iv_photo) {
            val intent = Intent(mContext, AddPhotoActivity::class.java)
            // The current list goes out as a Serializable extra, and AddPhotoActivity's returned
            // list replaces it in onActivityResult.
            intent.putExtra("photo_list", photoList)
            startActivityForResult(intent, REQ_CODE_ADD_PHOTO)
        }
    }


    /*********************** IView 实现的方法 *************************/

    override fun initPresenter(): CreateOrModicRealPresenter {
        // The activity is given to the presenter twice, as its context and as its view.
        return CreateOrModicRealPresenter(this, this)
    }

    override fun updateIouId(iouId: String?) {
        // Lets the presenter set the draft id. Later saves and deletes use it, and it is written
        // to the instance state.
        mIOUId = iouId
    }

    override fun showDeleteButton() {
        // Adds a delete menu to the bottom bar. Only the positive button (ioucreate_delete) calls
        // deleteDraft, and it requires mIOUId to be non-null at that moment.
        bottomBar.setTextMenu("删除", object : View.OnClickListener {
            override fun onClick(v: View?) {
                val builder = CommonDialog.CommonDialogBuilder(mContext)
                builder.setMessage("确定删除当前收条草稿？").setMessageGravity(Gravity.CENTER)
                        .setNegativeButton(R.string.ioucreate_delete_give_up)
                        .setPositiveButton(R.string.ioucreate_delete)
                        .setDialogClickListener(object : CommonDialog.DialogClickListener {
                            override fun onNegClick() {
                            }

                            override fun onPosClick() {
                                mPresenter.deleteDraft(mIOUId!!)
                            }
                        }).create().show()
            }
        })
    }

    override fun showSignerName(signName: String?) {
        tv_signer_name.text = signName
    }

    /******************* 选择内容回调 **************************/

    /**
     * 递交物品
     */
    override fun showSubmitThing(type: ThingTypeEnum?, value: String?, state: SubmitThingEvidenceTypeEnum?) {
        // A null evidence state is stored as Nothing, so submitThingEvidence stays non-null for
        // submitDraft and the item screen.
        submitThingType = type
        submitThingValue = value
        submitThingEvidence = state ?: SubmitThingEvidenceTypeEnum.Nothing

        // Any type other than Thing, including null, is treated as money when a value exists. It
        // is shown as the value followed by MoneyUtils.toChineseCapital(value) and 圆整 in
        // full-width brackets. If the conversion throws, the raw value is shown instead.
        if (ThingTypeEnum.Thing != type && !value.isNullOrEmpty()) {
            tv_submit_thing_name_left.visibility = View.VISIBLE
            try {
                tv_submit_thing_value.text = if (value.isNullOrEmpty()) "" else "%s（%s圆整）".format(value, MoneyUtils.toChineseCapital(value))
            } catch (e: Exception) {
                e.printStackTrace()
                tv_submit_thing_value.text = value ?: ""
            }
        } else {
            tv_submit_thing_name_left.visibility = View.GONE
            tv_submit_thing_value.text = value ?: ""
        }

        // Setting the arrow icon here clears any red warning that showWarnings left on this row.
        iv_submit_thing_value.setImageResource(R.mipmap.uikit_ic_arrow_right)
        updateConfirmButton()
    }

    /**
     * 递交人身信息
     */
    override fun showSubmitPerson(name: String?, mobile: String?, idCard: String?) {
        submitPersonName = name
        submitPersonMobile = mobile
        submitPersonIdCard = idCard

        // Builds the row text as the name plus （尾号idCard）. For example, name N with idCard 1234
        // gives N（尾号1234）. The suffix is added whenever idCard is non-null, even if it is empty.
        val sb = StringBuilder()
        sb.append(name ?: "")
        if (idCard != null) {
            sb.append("（尾号").append(idCard).append("）")
        }
        tv_submit_person_name.text = sb.toString()
        iv_submit_person_name.setImageResource(R.mipmap.uikit_ic_arrow_right)
        updateConfirmButton()
    }

    /**
     * 签收时间
     */
    override fun showSubmitTime(time: String?) {
        // The time string is shown exactly as received, and null shows as blank.
        tv_submit_time.text = time ?: ""
        iv_submit_time.setImageResource(R.mipmap.uikit_ic_arrow_right)
        submitTime = time
        updateConfirmButton()
    }

    /**
     * 备注
     */
    override fun showRemark(remark: String?) {
        tv_remark.text = remark ?: ""
        iv_remark.setImageResource(R.mipmap.uikit_ic_arrow_right)
        // The parameter shadows the field, so this. is needed to store it.
        this.remark = remark
        updateConfirmButton()
    }

    /**
     * 照片列表
     */
    override fun showPhotoList(list: ArrayList<ImageFileIdAndUrlBean>) {
        // The incoming list is copied into the activity's own list, which is the one later passed
        // to AddPhotoActivity and saveDraft.
        photoList.clear()
        photoList.addAll(list)
        // The row shows the count, e.g. 3张 for three photos, or stays blank for none. The confirm
        // button is not refreshed because photos are not required.
        tv_photo.text = if (photoList.isEmpty()) "" else "${photoList.size}张"
    }

    companion object {
        /**
         * Key used both for the PreferenceDelegate and for the saved instance state bundle.
         */
        private const val KEY_IOU_ID = "iou_id"
        /**
         * The request codes must stay distinct, because onActivityResult tells the input screens'
         * results apart by these values alone.
         */
        private const val REQ_CODE_INPUT_SUBMIT_PERSON_DATA = 100//填写递交人身信息
        private const val REQ_CODE_INPUT_SUBMIT_THING = 101//填写递交物品信息
        private const val REQ_CODE_INPUT_SUBMIT_TIME = 102//填写签收时间
        private const val REQ_CODE_INPUT_REMARK = 103//填写备注信息
        private const val REQ_CODE_ADD_PHOTO = 104//添加照片
    }
}
