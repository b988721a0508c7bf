/*
 * Builds a project detail screen: a heading chosen from a type code, an HTML description shown in
 * a WebView, and a form for sending an intent application tied to the id argument. newInstance
 * puts type, content and id into the arguments, and initData pulls them out again, picks the
 * heading, renders the HTML and hooks up the submit button. onClick keeps the sex field in step
 * with the two checkboxes, and submitIntendApply passes it with the form fields to the presenter.
 * A loading dialog opens before the request and either result callback closes it.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.wisdom.presenter.ProjectToJoinProjectInfomationPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_wisdom_project_to_join_other_detail.view.*

import java.util.HashMap

class ProjectToJoinProjectInformationFragment : BaseMvpFragment<ProjectToJoinProjectInfomationPresenter>() {

    var bundle: Bundle? = null
    var type: String? = ""
    var content: String? = ""
    var strId: String? = ""

    /**
     * Set to "0" or "1" by onClick; its "0" default is what gets sent if the user never picks a
     * box.
     */
    var sex: String? = "0"

    /**
     * initData reads the same three keys back, so renaming one here without the other leaves that
     * field null.
     */
    companion object {
        fun newInstance(
            type: String,
            content: String?,
            id: String?
        ): ProjectToJoinProjectInformationFragment {
            val fragment =
                ProjectToJoinProjectInformationFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("content", content)
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): ProjectToJoinProjectInfomationPresenter {
        return ProjectToJoinProjectInfomationPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_wisdom_project_to_join_other_detail
    }

    override fun initView(view: View?) {
        // getView() is non-null only once the view is created; both boxes use this fragment as
        // listener and are separated by id in onClick.
        getView()!!.run {

            //男女选择监听
            cbWoman.setOnClickListener(this@ProjectToJoinProjectInformationFragment)
            cbMan.setOnClickListener(this@ProjectToJoinProjectInformationFragment)
        }
    }

    override fun initData() {
        type = arguments?.getString("type")
        content = arguments?.getString("content")
        strId = arguments?.getString("id")

        Log.e("zjn","type = "+type+" content = "+content)
        // Any type other than "0", "1" or "2", null included, keeps the heading text from the
        // layout.
        if ("0".equals(type)){
            view!!.tvTypeTitle.text = resources.getString(R.string.strBrandIntroduction)
        }else if ("1".equals(type)){
            view!!.tvTypeTitle.text = resources.getString(R.string.strProjectInformation)
        }else if ("2".equals(type)){
            view!!.tvTypeTitle.text = resources.getString(R.string.strIndustryOutlook)
        }

        //加载网页
        setWebViewContent(view!!.wvIntroduce, content)
        view!!.rlytSubmit.setOnClickListener {
            submitIntendApply()
        }
    }

    private fun submitIntendApply() {
        val name = view!!.edtName.text.toString()
        val tel = view!!.edtPhoneNum.text.toString()
        val msg = view!!.edtLeaveMsg.text.toString()

        // Submits only when name, phone and message are all non-empty; otherwise a toast names the
        // first missing field in that order. Whitespace counts as content because nothing is
        // trimmed.
        if (name.isNotEmpty() && tel.isNotEmpty() && msg.isNotEmpty()) {

            val params = HashMap<String, String>()
            // A null strId becomes the string "null" through this concatenation.
            params["projectId"] = "" + strId
            params["sex"] = "" + sex
            params["mobile"] = "" + tel
            params["msg"] = "" + msg
            params["realName"] = "" + name

            // Closed again by disDialogLoding in whichever result callback runs.
            showDialogLoding()
            mPresenter.submitIntendApply(params)
        } else if (name.isEmpty()) {
            toast("请输入姓名")
        } else if (tel.isEmpty()) {
            toast("请输入手机号")
        } else if (msg.isEmpty()) {
            toast("请输入留言信息")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // Each click sets sex and unchecks the other box, so exactly one box is checked after
            // any click, even a repeat click on the same box.
            R.id.cbWoman -> {
                sex = "0"
                view!!.cbMan.isChecked = false
                view!!.cbWoman.isChecked = true
            }

            R.id.cbMan -> {
                sex = "1"
                view!!.cbMan.isChecked = true
                view!!.cbWoman.isChecked = false
            }
        }
    }

    /**
     * 意向申请成功
     */
    fun submitIntendApplySuccess(result: V2GeneralResult<*>) {
        disDialogLoding()
        toast("提交成功")
    }

    /**
     * 意向申请失败
     */
    fun submitIntendApplyError(errMsg: V2SimpleResponse) {
        disDialogLoding()
    }

    /**
     * 设置webView显示的内容
     */
    @SuppressLint("JavascriptInterface")
    private fun setWebViewContent(
        webview: WebView?,
        description: String?
    ) {
        // The !! throws on a null webview, so the later ?. calls never skip.
        val webSetting = webview?.settings!!
        webSetting.loadWithOverviewMode = true
        webview?.isVerticalScrollBarEnabled = false
        webview?.isHorizontalScrollBarEnabled = false
        webSetting.textSize = WebSettings.TextSize.NORMAL
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.allowUniversalAccessFromFileURLs = false
        webSetting.allowFileAccess = false
        webSetting.allowFileAccessFromFileURLs = false
        // The description is embedded without escaping; a null value shows up as the word "null".
        var html = "<html><body>${description}</body></html>"
        webview?.getSettings()?.setJavaScriptEnabled(true)
        webview?.setWebViewClient(WebViewClient())
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // The trailing script runs once the body has been parsed and stretches every image to full
        // width with proportional height; it only runs because JavaScript was switched on above.
        html =
            "<p style='font-size:18px;text-align:center;'></p>" + html + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<imgs.length; i++){" +
                    "imgs[i].style.width = '100%';" +
                    "imgs[i].style.height = 'auto';" +
                    "}" +
                    "</script>"
        // A null base URL makes the document about:blank, leaving relative links and image paths
        // in description unresolved.
        webview?.loadDataWithBaseURL(
            null,html,
            "text/html; charset=UTF-8", "utf-8", null
        )
    }
}
