package com.ixrelin.multiartplatform.utils;

import androidx.core.content.FileProvider;

/**
 * 微信分享功能 FileProvider，此Provider 为空就行，其它配置要在 AndroidManiFest.xml 里配置
 */
public class WeChatShareProvider extends FileProvider {
}
