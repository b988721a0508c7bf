/*
 * Serves as the entry search screen: it shows a guide fragment under a single-line search box.
 * When the keyboard's search action fires, it hides the keyboard and opens
 * MainSearchContentActivity with the typed text and tab position 0. A text watcher copies the box
 * into keyWords after every change.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.fragment.MainSearchGuidPageFragment
import com.ixrelin.multiartplatform.home.presenter.MainSearchPresenter
import kotlinx.android.synthetic.main.activity_main_search.*

/**
 * 主要功能：信息流搜索
 */
class MainSearchActivity: BaseMvpActivity<MainSearchPresenter>() {

    var keyWords = ""
    override fun getResId(): Int {
        return R.layout.activity_main_search
    }

    override fun getPresenter(): MainSearchPresenter {
        return MainSearchPresenter()
    }


    var bundle: Bundle?=null
    override fun initData() {
        // A single line plus IME_ACTION_SEARCH makes the keyboard offer a search key, and that
        // action id is delivered to the listener below.
        etMainFindSearch.setSingleLine()
        etMainFindSearch.setLines(1)
        etMainFindSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        supportFragmentManager.beginTransaction().add(R.id.flytContent, MainSearchGuidPageFragment()).commit()
        etMainFindSearch.setOnEditorActionListener(object :TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etMainFindSearch)
                    // A new bundle is built for each search. The keyword is read from the field
                    // itself, not from keyWords, and position 0 selects the first tab of the
                    // results screen.
                    bundle = Bundle()
                    bundle?.putInt("position",0)
                    bundle?.putString("keyWords",etMainFindSearch.text.toString())

                    startActivity(this@MainSearchActivity, bundle, MainSearchContentActivity::class.java)
                    return true
                }
                // Returning false leaves other editor actions to the default handling.
                return false
            }
        })
        etMainFindSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                keyWords = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }



    override fun initView() {
        toolbar_back.setOnClickListener { onBackPressed() }
    }


    // Hides the soft keyboard for the window that holds view; flag 0 sets no special hide
    // conditions.
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
