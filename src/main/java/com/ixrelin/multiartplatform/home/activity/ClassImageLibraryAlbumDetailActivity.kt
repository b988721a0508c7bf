/*
 * Shows the images of one album, passed in as a ClassLibraryInfoBean, in a list and lets the user
 * forward them to ClassSendCircleFriendsActivity. Tapping an image opens EnlargeVideoPhotoActivity
 * with every image URL and the tapped index. A manage toggle flips isFabu, which is shared with
 * the adapter's own isFabu, and setFabuState enables the bottom publish bar only while that mode
 * is on. The top-right button forwards all images as a comma-joined string with type "1". The
 * publish bar forwards only the selected images with type "2" and then leaves selection mode.
 */
package com.ixrelin.multiartplatform.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.entity.LocalMedia
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.ClassLibraryImageDetailAdapter
import com.ixrelin.multiartplatform.home.entity.ClassImageInfoBean
import com.ixrelin.multiartplatform.home.entity.ClassLibraryInfoBean
import com.ixrelin.multiartplatform.home.presenter.ClassImageLibraryAlbumDetailPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.util.ArrayList
import java.util.HashMap

class ClassImageLibraryAlbumDetailActivity : BaseMvpActivity<ClassImageLibraryAlbumDetailPresenter>() {

    var strId: String? = null
    private val classLibraryImageDetailAdapter: ClassLibraryImageDetailAdapter by lazy {
        ClassLibraryImageDetailAdapter()
    }
    private var mDataList: List<ClassImageInfoBean>? = null
    var iterator: Iterator<LocalMedia>? = null
    var classLibraryInfoBean: ClassLibraryInfoBean? = null
    /**
     * Starts false. The manage button toggles it and a successful publish resets it. It must stay
     * non-null because setFabuState unwraps it with !!.
     */
    var isFabu: Boolean? = false
    var imageList: String? = null
    var params: HashMap<String, String>? = null
    var bundle: Bundle? = null

    override fun getPresenter(): ClassImageLibraryAlbumDetailPresenter? {
        return ClassImageLibraryAlbumDetailPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_class_image_library_album_detail
    }

    override fun initData() {
        // mBundle must be non-null here, or the !! throws. A missing "content" leaves mDataList
        // null.
        strId = mBundle!!.getString("id")
        classLibraryInfoBean = mBundle!!.getParcelable("content") as ClassLibraryInfoBean?
        mDataList = classLibraryInfoBean?.imgUrls

        var rlvList=findViewById<RecyclerView>(R.id.rlvList)
        rlvList.adapter= classLibraryImageDetailAdapter
        classLibraryImageDetailAdapter.setList(mDataList)
        var tvBiaoTi=findViewById<TextView>(R.id.tvBiaoTi)
        // A null name is shown as the text "null", because toString on a null receiver returns
        // that string.
        tvBiaoTi.text = (classLibraryInfoBean?.name).toString()
        // The lambda's i is the tapped position. The loop variable below shadows it only inside
        // the loop, so "index" gets the click position.
        classLibraryImageDetailAdapter.setOnItemClickListener { adapter, view, i ->
            val bundle = Bundle()
            //把图片的路径放入集合中
            val list =ArrayList<String>()
            // URLs come from mDataList, not from the adapter. Both mDataList and every url must be
            // non-null or the !! throws. An empty list gives the empty range 0..-1, so the loop
            // does nothing.
            for (i in 0..mDataList!!.size - 1) {
                list.add(mDataList?.get(i)?.url!!)
            }
            bundle.putStringArrayList("photos", list)
            bundle.putInt("index", i)
            val intent = Intent(this, EnlargeVideoPhotoActivity::class.java)
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }

        setFabuState()
    }

    @SuppressLint("ResourceAsColor")
    override fun initView() {
        var tvTitle=findViewById<TextView>(R.id.tvTitle)
        tvTitle.text="素材库"
        var toolbar_back=findViewById<RelativeLayout>(R.id.toolbar_back)
        toolbar_back.setOnClickListener { onBackPressed() }
        //用户版本为2或5时显示转发按钮
        val userVersion = PreferenceProvider.getUserVersion()
        if (userVersion == "2" || userVersion == "5") {
            var tvRight=findViewById<TextView>(R.id.tvRight)
            tvRight.visibility = View.VISIBLE
        } else {
            var tvRight=findViewById<TextView>(R.id.tvRight)
            tvRight.visibility = View.GONE
        }
        var tvRight=findViewById<TextView>(R.id.tvRight)
        tvRight.setOnClickListener {
            var url = ""
            // Every adapter URL gets a trailing comma. For example, "u1" and "u2" become "u1,u2,".
            url = if (classLibraryImageDetailAdapter.data != null && !classLibraryImageDetailAdapter.data!!.isEmpty()) {
                val buffer = StringBuffer()
                //遍历集合
                for (i in 0..classLibraryImageDetailAdapter.data!!.size - 1) {
                    buffer.append(classLibraryImageDetailAdapter.data?.get(i)?.url)
                    buffer.append(",")
                }
                buffer.toString()
            } else {
                ""
            }
            // 去掉末尾的逗号
            val imageList = if (url.isEmpty()) url else url.subSequence(0, url.length - 1).toString()
            bundle = Bundle()
            bundle?.putString("imageList", imageList)
            // Type "1" marks a forward of every image, while the publish bar sends "2" for a
            // selection.
            bundle?.putString("type", "1")
            bundle?.putParcelable("content", classLibraryInfoBean)
            bundle?.putString("id", strId)
            startActivity(this, bundle, ClassSendCircleFriendsActivity::class.java)
        }
        var tvRight2=findViewById<TextView>(R.id.tvRight2)
        tvRight2.setOnClickListener {
            // Treats null as false, so the first tap always turns selection mode on.
            isFabu = !(isFabu == true)
            if (isFabu == true) {
                var tvRight2=findViewById<TextView>(R.id.tvRight2)
                tvRight2.text = "取消"
            } else {
                var tvRight2=findViewById<TextView>(R.id.tvRight2)
                tvRight2.text = "管理"
            }
            // The bottom bar is updated first. The new mode is then copied into the adapter and a
            // full redraw makes the list reflect it.
            setFabuState()
            classLibraryImageDetailAdapter.isFabu = isFabu
            classLibraryImageDetailAdapter.notifyDataSetChanged()
        }
        var rlFabu=findViewById<RelativeLayout>(R.id.rlFabu)
        rlFabu.setOnClickListener {
            var url = ""
            url = if (classLibraryImageDetailAdapter.data != null && !classLibraryImageDetailAdapter.data!!.isEmpty()) {
                val buffer = StringBuffer()
                //遍历集合
                for (i in 0..classLibraryImageDetailAdapter.data!!.size - 1) {
                    // Only items whose isSelect is true are joined. Each item's isSelect must be
                    // non-null because of the !!.
                    if (classLibraryImageDetailAdapter.data!!.get(i).isSelect!!) {
                        buffer.append(classLibraryImageDetailAdapter.data?.get(i)?.url)
                        buffer.append(",")
                    }
                }
                buffer.toString()
            } else {
                ""
            }
            // A non-empty string means at least one image was selected. Selection mode is then
            // switched off and the label goes back to "管理" before navigating.
            if (!StringUtils.isEmpty(url)) {
                isFabu = false
                if (isFabu == true) {
                    var tvRight2=findViewById<TextView>(R.id.tvRight2)
                    tvRight2.text = "取消"
                } else {
                    var tvRight2=findViewById<TextView>(R.id.tvRight2)
                    tvRight2.text = "管理"
                }
                setFabuState()
                classLibraryImageDetailAdapter.isFabu = isFabu
                classLibraryImageDetailAdapter.notifyDataSetChanged()
                // url is non-empty here, so removing its final comma leaves the comma-separated
                // selection. For example, "a,b," becomes "a,b".
                val imageList = url.subSequence(0, url.length - 1).toString()
                bundle = Bundle()
                bundle?.putString("imageList", imageList)
                bundle?.putString("type", "2")
                bundle?.putParcelable("content", classLibraryInfoBean)
                bundle?.putString("id", strId)
                startActivity(this, bundle, ClassSendCircleFriendsActivity::class.java)
            } else {
                toast("您还没有选择图片")
            }
        }
    }

    /**
     * Enables the publish bar and shows the highlighted share icon and main text color only when
     * isFabu is true. Otherwise the bar is disabled and greyed.
     */
    private fun setFabuState() {
        if (isFabu!!) {
            var rlFabu=findViewById<RelativeLayout>(R.id.rlFabu)
            rlFabu.isEnabled = true
            var ivShare=findViewById<ImageView>(R.id.ivShare)
            ivShare.setImageResource(R.mipmap.icon_image_library_share_select)
            var tvFabu=findViewById<TextView>(R.id.tvFabu)
            tvFabu.setTextColor( resources.getColor(R.color.mainTextColor) )
        } else {
            var rlFabu=findViewById<RelativeLayout>(R.id.rlFabu)
            rlFabu.isEnabled = false
            var ivShare=findViewById<ImageView>(R.id.ivShare)
            ivShare.setImageResource(R.mipmap.icon_image_library_share)
            var tvFabu=findViewById<TextView>(R.id.tvFabu)
            tvFabu.setTextColor( resources.getColor(R.color.textCCCCCC) )
        }
    }

    /**
     * 提交动态成功后返回
     */
    fun submitCircleFriendsSuccess(`object`: V2GeneralResult<*>) {
        // Dismisses the loading dialog and closes this screen after a successful submit.
        toast("提交成功")
        disDialogLoding()
        finish()
    }

    /**
     * 提交动态失败后返回
     */
    fun submitCircleFriendsError(`object`: V2SimpleResponse) {
        // Unlike the success path, this keeps the activity open after hiding the dialog, so the
        // user can retry.
        disDialogLoding()
        toast("发布失败")
    }
}
