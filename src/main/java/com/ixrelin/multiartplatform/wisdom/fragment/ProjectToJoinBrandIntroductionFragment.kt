/*
 * Shows a titled section of HTML content for a project and a form for sending an intention
 * application for it. newInstance stores type, content and id as arguments, which initData reads
 * to pick the title and fill the WebView. The two checkboxes set sex through onClick.
 * submitIntendApply checks the three text fields, shows a loading dialog and calls the presenter.
 * The presenter answers through submitIntendApplySuccess or submitIntendApplyError, and both close
 * the dialog.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.wisdom.presenter.ProjectToJoinBrandIntroductionPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_wisdom_project_to_join_other_detail.*
import java.util.HashMap

class ProjectToJoinBrandIntroductionFragment : BaseMvpFragment<ProjectToJoinBrandIntroductionPresenter>() {
    override fun getPresenter(): ProjectToJoinBrandIntroductionPresenter = ProjectToJoinBrandIntroductionPresenter()
    var bundle: Bundle? = null
    var type: String? = ""
    var content: String? = ""
    var strId: String? = ""
    /**
     * "1" after cbMan is tapped, "0" after cbWoman; starts at "0".
     */
    var sex: String = "0"

    override fun initView(view: View) {
        // Both clicks go to the onClick override below.
        cbWoman.setOnClickListener(this)
        cbMan.setOnClickListener(this)
    }

    override fun initData() {
        type = arguments?.getString("type")
        content = arguments?.getString("content")
        strId = arguments?.getString("id")
        Log.e("dbg", "type = $type content = $content")
        // A type other than "0", "1" or "2" leaves the title as the layout sets it.
        if ("0" == type) {
            tvTypeTitle.text = resources.getString(R.string.strBrandIntroduction)
        } else if ("1" == type) {
            tvTypeTitle.text = resources.getString(R.string.strProjectInformation)
        } else if ("2" == type) {
            tvTypeTitle.text = resources.getString(R.string.strIndustryOutlook)
        }
        setWebViewContent(wvIntroduce, content)

        rlytSubmit.setOnClickListener { submitIntendApply() }
    }

    private fun submitIntendApply() {
        val name = edtName.text.toString()
        val phoneNum = edtPhoneNum.text.toString()
        val remark = edtLeaveMsg.text.toString()
        // All three fields must be non-empty; otherwise a toast names the first empty one in the
        // order name, phone, message. Spaces alone count as non-empty.
        if (name.isNotEmpty() && phoneNum.isNotEmpty() && remark.isNotEmpty()) {
            val map = HashMap<String, String>()
            // A null id is sent as the text "null", since a string template writes null that way.
            map["projectId"] = "$strId"
            map["sex"] = "$sex"
            map["mobile"] = "$phoneNum"
            map["msg"] = "$remark"
            map["realName"] = "$name"
            // The dialog stays up until one of the two presenter callbacks closes it.
            showDialogLoding()
            mPresenter.submitIntendApply(map)
        } else if (name.isEmpty()) {
            toast("请输入姓名")
        } else if (phoneNum.isEmpty()) {
            toast("请输入手机号")
        } else if (remark.isEmpty()) {
            toast("请输入留言信息")
        }

    }

    /**
     * The checkboxes act as a pair: each click sets both states, so tapping the checked box again
     * leaves it checked.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cbMan ->{
                sex = "1"
                cbMan.isChecked = true
                cbWoman.isChecked = false
            }
            R.id.cbWoman ->{
                sex = "0"
                cbMan.isChecked = false
                cbWoman.isChecked = true
            }
        }
    }

    fun submitIntendApplySuccess(v2GeneralResult: V2GeneralResult<*>) {
        disDialogLoding()
        toast("提交成功")
    }

    /**
     * Only closes the dialog; no message is shown and the form keeps its input.
     */
    fun submitIntendApplyError(simpleResponse: V2SimpleResponse) {
        disDialogLoding()
    }

    override fun getResId(): Int {
        return R.layout.frag_wisdom_project_to_join_other_detail
    }


    /**
     * Wraps the fragment in html and body tags, then appends a script, and loads the result as
     * in-memory HTML.
     */
    private fun setWebViewContent(webview: WebView, html: String?) {
        val webSettings: WebSettings = webview.settings
        //自适应屏幕，调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true)

        //隐藏滚动条
        webview.setVerticalScrollBarEnabled(false)
        webview.setHorizontalScrollBarEnabled(false)

        webSettings.setTextSize(WebSettings.TextSize.NORMAL)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setAllowFileAccess(false)
        webSettings.setAllowFileAccessFromFileURLs(false)
        webview.getSettings().setJavaScriptEnabled(true)
        webview.setWebViewClient(WebViewClient())

        // Reflows the content into a single column matching the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        val head = "<html><body>"
        val foot = "</body></html>"
        // A null html is written as "null" inside the body, because string concatenation prints
        // null that way.
        val html = head + html + foot

        // The script comes after the body content, so all img elements already exist when it runs.
        val js = "<script type=\"text/javascript\">" +
                "var imgs = document.getElementsByTagName('img');" +     // 通过标签名称获取所有的img元素
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" +
                "imgs[i].style.height = 'auto';" +

                "}" +
                "</script>"
        // stretch images to the webview width, keeping their aspect ratio
        val html1 = "<p style='font-size:18px;text-align:center;'></p>" + html + js

        // A null base URL makes the page load with about:blank as its origin.
        webview.loadDataWithBaseURL(null, html1, "text/html; charset=UTF-8", "utf-8", null)
    }

    companion object {
        /**
         * The fragment reads these argument keys back in initData.
         */
        fun newInstance(type: String, content: String?, id: String?): ProjectToJoinBrandIntroductionFragment {
            var fragment = ProjectToJoinBrandIntroductionFragment()
            var args = Bundle()
            args.putString("type", type)
            args.putString("content", content)
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
