/*
 * Holds the app's endpoint addresses as string constants, each an absolute URL built by templates
 * from the root values at the top. Most entries append an api/Controller/action path to BASE_URL,
 * chat entries spell out the CHAT_DOMAIN_NAME prefix with public/index.php, and ZHIBO_ and zbpay
 * entries append slash-led paths to ZHIBO_BASE_URL, which has no trailing slash. Every member but
 * API_USER_GET_USER_INFO is a const val, so callers get the literal inlined at compile time and
 * must be rebuilt after a root changes. That one var takes its first value from
 * UrlConstantsV6.getUserInfoApi() when the object initializes, which reading const members alone
 * never triggers.
 */
package com.ixrelin.multiartplatform.api

import com.ixrelin.v6.api.UrlConstantsV6

/**
 * url常量
 */
object UrlConstants {
    //聊天连接
    const val WS_SOCKET: String = "ws://203.0.113.10:8282"
    //服务访问地址
    const val DOMAIN_NAME: String = "a.multiart.example"
    //服务根地址
    const val BASE_URL: String = "http://$DOMAIN_NAME/"
    //聊天地址
    const val CHAT_DOMAIN_NAME: String = "chat.multiart.example"
    //聊天服务访问地址
    const val BASE_CHAT_URL: String = "http://$CHAT_DOMAIN_NAME/public/index.php/"
    //网络图片地址
    const val IMG_DOMAIN_NAME: String = "img.multiart.example"
    //服务网络图片地址
    const val IMG_BASE_URL: String = "http://$IMG_DOMAIN_NAME/"
    //版本更新地址
    const val BASE_VERSION_URL: String = "http://version.multiart.example/"
    //隐享客服务地址
    const val YINGXIAOKE_BASE_URL: String = "http://pili.multiart.example/"
    //用户协议
    const val USER_PROTOCOL: String = "http://a.multiart.example/h5/use-agreement.html"
    //隐私协议
    const val SECRET_PROTOCOL: String = "http://a.multiart.example/h5/privacy-agreement.html"
    //支付协议
    const val PAY_PROTOCOL: String = "http://a.multiart.example/h5/pay-agreement.html"
    //意见反馈
    const val USER_SUGGESTION: String = "http://zbnew.multiart.example/zx/user/suggestion"
    //直播HTTP请求地址
    const val ZHIBO_BASE_URL: String = "http://zbnew.multiart.example/zx"

    /**
     * 接口地址
     */

    //索引模块
    // 获取banner列表
    const val API_INDEX_BANNER_LIST: String = "http://$DOMAIN_NAME/api/Index/bannerList"
    // 获取老师列表
    const val API_INDEX_TEACHER_LIST: String = "http://$DOMAIN_NAME/api/Index/teacherList"
    // 获取院校列表
    const val API_INDEX_GET_SCHOOL_LIST: String = "http://$DOMAIN_NAME/api/Index/getSchoolList"
    // 获取平台头条列表
    const val API_INDEX_HEADLINE_LIST: String = "http://$DOMAIN_NAME/api/Index/headlineList"
    // 获取平台新闻列表
    const val API_INDEX_PLAT_NEWS_LIST: String = "http://$DOMAIN_NAME/api/Index/platNewsList"
    // 院校新闻列表
    const val API_INDEX_SCHOOL_NEWS_LIST: String = "http://$DOMAIN_NAME/api/Index/schoolNewsList"

    // 课程列表
    const val API_INDEX_COURSE_LIST: String = "http://$DOMAIN_NAME/api/Index/courseList"
    // 课程详情
    const val API_INDEX_COURSE_INFO: String = "http://$DOMAIN_NAME/api/Index/courseInfo"
    // 体验课课程列表
    const val API_INDEX_EXPERIENCE_COURSE_LIST: String = "http://$DOMAIN_NAME/api/Index/experienceCourseList"
    // 体验课课程详情
    const val API_INDEX_EXPERIENCE_COURSE_INFO: String = "http://$DOMAIN_NAME/api/Index/experienceCourseInfo"
    // 获取分享体验课程id
    const val API_INDEX_GET_SHARE_EXPERIENCE_ID: String = "http://$DOMAIN_NAME/api/Index/getShareExperienceId"
    // 获取交易相关设置
    const val API_INDEX_TRADE_INFO: String = "http://$DOMAIN_NAME/api/Index/tradeInfo"
    // 签到
    const val API_INDEX_SIGN_INFO: String = "http://$DOMAIN_NAME/api/Index/signInfo"
    // 获取签到记录
    const val API_INDEX_SIGN_RECORD: String = "http://$DOMAIN_NAME/api/Index/signRecord"

    // 搜索
    const val API_INDEX_SEARCH: String = "http://$DOMAIN_NAME/api/Index/search"

    // 机构信息
    const val API_INDEX_SCHOOL_INFO: String = "http://$DOMAIN_NAME/api/Index/schoolInfo"

    // 点赞
    const val API_INDEX_LIKE: String = "http://$DOMAIN_NAME/api/Index/like"

    // 取消点赞
    const val API_INDEX_CANCEL_LIKE: String = "http://$DOMAIN_NAME/api/Index/cancelLike"

    // 收藏
    const val API_INDEX_COLLECT: String = "http://$DOMAIN_NAME/api/Index/collect"

    // 取消收藏
    const val API_INDEX_CANCEL_COLLECT: String = "http://$DOMAIN_NAME/api/Index/cancelCollect"

    //系统模块

    //获取版本信息
    const val API_USER_GET_VERSION: String = "${BASE_VERSION_URL}api/User/getVersion"
    //用户版本
    const val API_USER_USER_VERSION: String = "${BASE_URL}api/User/userVersion"


    //个人中心模块

    // 用户消息
    const val API_USER_USER_MESSAGE: String = "${BASE_URL}api/User/userMessage"
    // 新消息消除
    const val API_USER_READ_ALL: String = "${BASE_URL}api/User/readAll"
    // 系统消息消除
    const val API_USER_READ_MESSAGE: String = "${BASE_URL}api/User/readMessage"
    // 个人中心接口
    const val API_USER_PERSONAL_INFO: String = "${BASE_URL}api/User/personalInfo"
    // 我的推广接口
    const val API_USER_MY_PROMOTION: String = "${BASE_URL}api/User/myPromotion"

    // 获取潜在用户
    const val API_USER_POTENTIAL_USER: String = "${BASE_URL}api/User/potentialUser"
    // 荣获推广者
    const val API_USER_RECOMMEND_SUCCESS: String = "${BASE_URL}api/User/recommendSuccess"
    // 代理商推广
    const val API_USER_RECOMMEND_POTENTIAL: String = "${BASE_URL}api/User/recommendPotential"
    // 我的钱包
    const val API_USER_MY_WALLET: String = "${BASE_URL}api/User/myWallet"
    // 充值列表
    const val API_USER_RECHARGE_LIST: String = "${BASE_URL}api/User/rechargeList"
    // 我的订单
    const val API_USER_MY_ORDER: String = "${BASE_URL}api/User/myOrder"
    // 我的方案请求
    const val API_USER_MY_SCHEME: String = "${BASE_URL}api/User/myScheme"
    // 我的直播
    const val API_USER_MY_BUSINESS_ORDER: String = "${BASE_URL}api/User/myBusinessOrder"
    /**
     * Built on BASE_URL, which already ends in a slash, so the template adds
     * "api/User/mySynthesis" with no leading slash. Adding one would produce a double slash, which
     * the server may route differently.
     */
    const val API_USER_MY_SYNTHESIS: String = "${BASE_URL}api/User/mySynthesis"
    /**
     * Differs from the line above only by the trailing "Class" in the action segment. Both sit
     * under the User controller on BASE_URL, so a typo in either suffix still yields a well-formed
     * URL that simply misses its route; check the exact action text when renaming.
     */
    const val API_USER_MY_SYNTHESIS_CLASS: String = "${BASE_URL}api/User/mySynthesisClass"
    // 我的推广订单
    const val API_USER_MY_PROMOTION_ORDER: String = "${BASE_URL}api/User/myPromotionOrder"
    // 我的方案订单
    const val API_USER_MY_SCHEME_ORDER: String = "${BASE_URL}api/User/mySchemeOrder"
    // 我的项目订单
    const val API_USER_MY_PROJECT_ORDER: String = "${BASE_URL}api/User/myProjectOrder"
    // 我的学校
    const val API_USER_MY_SCHOOL_LIST: String = "${BASE_URL}api/User/mySchoolList"
    // 我的學校文章
    const val API_USER_MY_SCHOOL_ARTICLE: String = "${BASE_URL}api/User/mySchoolArticle"
    // 我的學校訂單請求
    const val API_USER_MY_SCHOOL_ORDER: String = "${BASE_URL}api/User/mySchoolOrder"
    // 我的 學校推廣
    const val API_USER_MY_SCHOOL_PROMOTION_ORDER: String = "${BASE_URL}api/User/mySchoolPromotionOrder"
    // 城市合伙人流水收益
    const val API_USER_MY_CITY_TURNOVER_PROFIT: String = "${BASE_URL}api/User/myCityTurnoverProfit"
    // 城市合伙人推荐收益
    const val API_USER_MY_CITY_RECOMMEND_PROFIT: String = "${BASE_URL}api/User/myCityRecommendProfit"
    // 合伙人流水收益
    const val API_USER_MY_PARTNER_TURNOVER_PROFIT: String = "${BASE_URL}api/User/myPartnerTurnoverProfit"
    // 合伙人推荐收益
    const val API_USER_MY_PARTNER_RECOMMEND_PROFIT: String = "${BASE_URL}api/User/myPartnerRecommendProfit"
    // 合伙人信息
    const val API_USER_PARTNER_INFO: String = "${BASE_URL}api/User/partnerInfo"
    // 合伙人结算
    const val API_USER_PARTNER_SELE: String = "${BASE_URL}api/User/partnerSettle"
    // 新增文章
    const val API_USER_ADD_SCHOOL_ARTICLE: String = "${BASE_URL}api/User/addSchoolArticle"
    // 文章删除
    const val API_USER_DEL_ARTICLE: String = "${BASE_URL}api/User/delArticle"
    // 置顶文章
    const val API_USER_DEL_TOP: String = "${BASE_URL}api/User/delTop"
    // 城市合伙人信息
    const val API_USER_CITY_PARTNER_INFO: String = "${BASE_URL}api/User/cityPartnerInfo"
    // 学校推广收益
    const val API_USER_PROMOTION_PROFIT_LIST: String = "${BASE_URL}api/User/promotionProfitList"
    // 学校老师收益
    const val API_USER_SCHOOL_TEACHER_IN_COME: String = "${BASE_URL}api/User/schoolTeacherIncome"

    // 计时器
    // 学校报名学生列表
    const val API_USER_SIGN_LIST: String = "${BASE_URL}api/User/signList"
    // 修改学生状态
    const val API_USER_UPDATE_STUDENT_STATE: String = "${BASE_URL}api/User/updateStudentState"
    // 班级列表(计时器)
    const val API_USER_CLASS_LIST: String = "${BASE_URL}api/User/classList"
    // 学校课程点播列表(计时器)
    const val API_USER_MY_STUDENT_VIDEO_LIST: String = "${BASE_URL}api/User/myStudentVideoList"
    // 学校和老师点播列表(计时器)
    const val API_CLOCK_STUDENT_VIDEO_LIST: String = "${BASE_URL}api/Clock/studentVideoList"
    // 根据视频类型获取加时数量(计时器)
    const val API_CLOCK_URL: String = "${BASE_URL}api/Clock/url"
    // 计时详情(计时器)
    const val API_CLOCK_CLOCK_INFO: String = "${BASE_URL}api/Clock/clockInfo"
    // 我的计时列表(计时器)
    const val API_CLOCK_MY_CLOCK_LIST: String = "${BASE_URL}api/Clock/myClockList"
    // 添加计时记录描述(计时器)
    const val API_CLOCK_ADD_CLOCK_RECORD_DESC: String = "${BASE_URL}api/Clock/addClockRecordDesc"
    // 我的计时详情
    const val API_USER_MY_CLOCK_DETAIL: String = "${BASE_URL}api/User/myClockDetail"
    // 我的计时列表
    const val API_USER_MY_CLOCK_LIST: String = "${BASE_URL}api/User/myClockList"
    // 我的计时收益
    const val API_USER_MY_CLOCK_MONEY: String = "${BASE_URL}api/User/myClockMoney"
    // 获取訂单信息(计时器)
    const val API_USER_GET_ORDER_BY_PRODUCT_ID: String = "${BASE_URL}api/User/getOrderByProductId"
    // 生成师傅码
    const val API_USER_GET_MASTER_CODE: String = "${BASE_URL}api/User/getMasterCode"
    // 生成微店二维码
    const val API_USER_GET_SHOP_CODE: String = "${BASE_URL}api/User/getShopCode"
    //生成个人二维码
    const val API_USER_GET_USER_CODE: String = "${BASE_URL}api/User/getUserCode"
    // 生成资料填写二维码
    const val API_USER_GET_TRADE_MESSAGE: String = "${BASE_URL}api/User/getTradeMessage"
    // 充值
    const val API_USER_RECHARGE: String = "${BASE_URL}api/User/recharge"
    // 卡充值
    const val API_USER_CARD_RECHARGE: String = "${BASE_URL}api/User/cardRecharge"
    // 卡信息
    const val API_USER_SHOW_CARD_INFO: String = "${BASE_URL}api/User/showCardInfo"
    // 代理商充值提示
    const val API_USER_GET_RECHARGE_MONEY: String = "${BASE_URL}api/User/getRechargeMoney"
    // 我的收益
    const val API_USER_MY_BILL_LIST: String = "${BASE_URL}api/User/myBillList"
    // 查询有无上级
    const val API_USER_GET_UP_USER: String = "${BASE_URL}api/User/getUpUser"

    // 获取银行卡
    const val API_USER_GET_BANK: String = "${BASE_URL}api/User/getBank"
    // 更新银行卡
    const val API_USER_UPDATE_BANK: String = "${BASE_URL}api/User/updateBank"
    // 删除银行卡
    const val API_USER_DEL_BANK: String = "${BASE_URL}api/User/delBank"
    // 添加银行卡
    const val API_USER_ADD_BANK: String = "${BASE_URL}api/User/addBank"
    // 银行卡列表
    const val API_USER_GET_BANK_LIST: String = "${BASE_URL}api/User/getBankList"
    // 商城消费
    const val API_USER_NEW_SHOP_CONSUME_LIST: String = "${BASE_URL}api/User/newShopConsumeList"
    // 充值记录
    const val API_USER_RECHARGE_RECORD: String = "${BASE_URL}api/User/rechargeRecord"
    // 获取徒弟列表
    const val API_USER_GET_ADVISOR_LIST: String = "${BASE_URL}api/User/getAdvisorList"
    // 我的导师信息
    const val API_USER_MY_ADVISOR_INFO: String = "${BASE_URL}api/User/myAdvisorInfo"
    // 我的导师列表
    const val API_USER_MY_ADVISOR_LIST: String = "${BASE_URL}api/User/myAdvisorList"
    // 获取总收益
    const val API_USER_GET_TOTAL_MONEY: String = "${BASE_URL}api/User/getTotalMoney"
    //我的幸运值列表
    const val API_USER_GET_LUCKY_DETAIL: String = "${BASE_URL}api/User/getLuckyDetail"
    // 幸运活动记录列表
    const val API_USER_LUCKY_ACTIVE_LOG_LIST: String = "${BASE_URL}api/User/luckyActiveLogList"
    // 签到幸运有效期
    const val API_USER_CHECK_LUCKY: String = "${BASE_URL}api/User/checkLucky"
    // 店铺列表
    const val API_USER_GET_SHOP_LIST: String = "${BASE_URL}api/User/getShopList"
    // 店铺用户信息
    const val API_USER_SHOP_USER_INFO: String = "${BASE_URL}api/User/shopUserInfo"
    // 新商城用户信息
    const val API_USER_NEW_SHOP_USER_INFO: String = "${BASE_URL}api/User/newShopUserInfo"
    // 新商城店铺列表
    const val API_USER_GET_NEW_SHOP_LIST: String = "${BASE_URL}api/User/getNewShopList"
    // 我关注的店铺
    const val API_USER_MY_CONCERN_SHOP: String = "${BASE_URL}api/User/myConcernShop"

    // 奖金列表
    const val API_USER_GET_BONUS_LIST: String = "${BASE_URL}api/User/getBonusList"
    // 奖金记录
    const val API_USER_BONUS_RECORD: String = "${BASE_URL}api/User/bonusRecord"
    // 方案奖金列表
    const val API_USER_SCHEME_BONUS_LIST: String = "${BASE_URL}api/User/schemeBonusList"
    // 导师充值价格
    const val API_USER_ADVISOR_RECHARGE_PRICE: String = "${BASE_URL}api/User/advisorRechargePrice"
    // 我的推广 导师信息
    const val API_USER_ADVISOR_INFO: String = "${BASE_URL}api/User/advisorInfo"
    // 导师学校列表
    const val API_USER_ADVISOR_SCHOOL_LIST: String = "${BASE_URL}api/User/advisorSchoolList"
    // 导师充值
    const val API_USER_ADVISOR_RECHARGE: String = "${BASE_URL}api/User/advisorRecharge"
    // 新商城订单退款
    const val API_USER_NEW_SHOP_ORDER_REFUND: String = "${BASE_URL}api/User/newShopOrderRefund"
    // 已处理订单
    const val API_USER_PROCESSED_ORDER: String = "${BASE_URL}api/User/processedOrder"
    // 未处理订单
    const val API_USER_UNPROCESSED_ORDER: String = "${BASE_URL}api/User/unprocessedOrder"
    // 我的收藏
    const val API_USER_MY_COLLECT_BUSINESS_COURSE: String = "${BASE_URL}api/User/myCollectBusinessCourse"
    /**
     * First of a run of myCollect-prefixed actions under api/User on BASE_URL. Each one appends a
     * different object kind to the shared "myCollect" stem, so adding a new collection list means
     * adding one more constant with the same prefix and its own suffix.
     */
    const val API_USER_MY_COLLECT_COURSE: String = "${BASE_URL}api/User/myCollectCourse"
    /**
     * Expands to BASE_URL followed by "api/User/myCollectProject". As a const val, the full string
     * is fixed at compile time, and callers use it as a complete URL, not as a path to join onto
     * another base.
     */
    const val API_USER_MY_COLLECT_PROJECT: String = "${BASE_URL}api/User/myCollectProject"
    /**
     * Same derivation as its neighbours; only the final "School" segment differs. This is separate
     * from API_USER_MY_SCHOOL_LIST, which uses the action mySchoolList on the same controller.
     */
    const val API_USER_MY_COLLECT_SCHOOL: String = "${BASE_URL}api/User/myCollectSchool"
    /**
     * Closes the myCollect run with the "Video" suffix. Like the other entries in the group, it
     * depends on DOMAIN_NAME only through BASE_URL, so changing the host in one place updates
     * every entry in the run.
     */
    const val API_USER_MY_COLLECT_VIDEO: String = "${BASE_URL}api/User/myCollectVideo"
    /**
     * The action segment is the bare word "business" under api/User, with no myCollect prefix. It
     * follows the collection group in the listing but does not share its naming pattern, so match
     * it by its exact path.
     */
    const val API_USER_BUSINESS: String = "${BASE_URL}api/User/business"


    // 登录模块

    // 绑定手机号
    const val API_USER_BIND_MOBILE_NUMBER: String = "${BASE_URL}api/User/bindMobileNumber"
    // 绑定邀请码
    const val API_USER_BIND_USER_RELATION: String = "${BASE_URL}api/User/bindUserRelation"
    // 获取验证码
    const val API_USER_SEND_CODE: String = "${BASE_URL}api/User/sendCode"
    // 忘记密码
    const val API_USER_FORGET_PASSWORD: String = "${BASE_URL}api/User/forgetPassword"
    // 判断是否有密码
    const val API_USER_HAS_PASSWORD: String = "${BASE_URL}api/User/hasPassword"
    // 用户登录
    const val API_USER_LOGIN: String = "${BASE_URL}api/User/login"
    // 密码登录
    const val API_USER_LOGIN_BY_PWD: String = "${BASE_URL}api/User/loginByPwd"
    //测试登录账号
    const val API_USER_LOGIN_TEST: String = "${BASE_URL}api/User/loginTest"
    // 刷新Token
    const val API_USER_REFRESH_TOKEN: String = "${BASE_URL}api/User/refreshToken"
    // 设置密码
    const val API_USER_SET_PASSWORD: String = "${BASE_URL}api/User/setPassword"
    // 移除绑定手机号
    const val API_USER_REMOVE_MOBILE: String = "${BASE_URL}api/User/removeMobile"



    // 经纪人模块

    //获取用户信息
    var API_USER_GET_USER_INFO: String = UrlConstantsV6.getUserInfoApi()
    //经纪人信息
    const val API_AGENT_GET_AGENT_INFO: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Agent/getAgentInfo"
    //收益列表
    const val API_AGENT_INCOME_LIST: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Agent/incomeList"



    // 提现模块

    // 申请提现
    const val API_WITHDRAW_APPLY_WITHDRAW: String = "${BASE_URL}api/Withdraw/applyWithdraw"
    // 申请提现记录
    const val API_WITHDRAW_APPLY_WITHDRAW_LIST: String = "${BASE_URL}api/Withdraw/applyWithdrawList"
    // 新商城提现前
    const val API_WITHDRAW_NEW_SHOP_BEFORE_WITH_DRAW: String = "${BASE_URL}api/Withdraw/newShopBeforeWithdraw"
    // 新商城立即提现
    const val API_WITHDRAW_NEW_SHOP_TO_WITHDRAW: String = "${BASE_URL}api/Withdraw/newShopToWithdraw"
    // 提现列表
    const val API_WITHDRAW_WITHDRAW_LIST: String = "${BASE_URL}api/Withdraw/withdrawList"
    // 新商城提现列表
    const val API_WITHDRAW_NEW_SHOP_WITHDRAW_LIST: String = "${BASE_URL}api/Withdraw/newShopWithdrawList"
    // 商城提现列表
    const val API_WITHDRAW_SHOP_WITHDRAW_LIST: String = "${BASE_URL}api/Withdraw/shopWithdrawList"
    // 红包提现
    const val API_WITHDRAW_RED_PACKET_WITH_DRAW: String = "${BASE_URL}api/Withdraw/redPacketWithdraw"
    // 商城申请提现
    const val API_WITHDRAW_SHOP_APPLY_WITHDRAW: String = "${BASE_URL}api/Withdraw/shopApplyWithdraw"
    // 商城提现提示
    const val API_WITHDRAW_SHOP_BEFORE_WITHDRAW: String = "${BASE_URL}api/Withdraw/shopBeforeWithdraw"
    // 立即提现
    const val API_WITHDRAW_TO_WITHDRAW: String = "${BASE_URL}api/Withdraw/toWithdraw"
    // 普通提现前
    const val API_WITHDRAW_BEFORE_WITHDRAW: String = "${BASE_URL}api/Withdraw/beforeWithdraw"



    // 直播模块

    //点播课中直播调起
    const val ZHIBO_GET_USER_COURSES: String = "$ZHIBO_BASE_URL/zhibo/getUserCourses"



    // 课程模块

    // 方案详情
    const val API_BUSINESS_SCHEME_INFO: String = "${BASE_URL}api/Business/schemeInfo"
    //意向申请
    const val API_BUSINESS_INTEND_APPLY: String = "${BASE_URL}api/Business/intendApply"
    //课程详情
    const val API_BUSINESS_BUSINESS_COURSE_INFO: String = "${BASE_URL}api/Business/businessCourseInfo"
    //视频统计
    const val API_BUSINESS_VIDEO_COUNT: String = "${BASE_URL}api/Business/videoCount"



    // 红包模块

    // 我领取的红包列表
    const val API_RED_PACKET_GET_MY_RECEIVE_RED_PACKET_LIST: String = "${BASE_URL}api/Redpack/getMyReceiveRedPacketList"
    // 点击获取红包
    const val API_RED_PACK_RECEIVE_RED_PACKET: String = "${BASE_URL}api/Redpack/receiveRedPacket"
    // 获取自己红包详情
    const val API_RED_PACK_GET_MY_ORDER: String = "${BASE_URL}api/Redpack/getMyOrder"
    // 获取自己红包分享列表
    const val API_RED_PACK_GET_MY_ORDER_PRODUCT: String = "${BASE_URL}api/Redpack/getMyOrderProduct"
    // 红包分享记录列表
    const val API_RED_PACK_GET_RED_PACKET_SHARE_LIST: String = "${BASE_URL}api/Redpack/getRedPacketShareList"
    // 获取分享红包活动列表
    const val API_RED_PACKET_ACTIVITY_LIST: String = "${BASE_URL}api/Redpack/redPacketActivityList"
    // 获取分享红包活动详情
    const val API_RED_PACKET_ACTIVITY_INFO: String = "${BASE_URL}api/Redpack/getRedPacketActivityInfo"
    // 关注红包二维码
    const val API_RED_PACK_FOLLOW: String = "${BASE_URL}api/Redpack/follow"
    // 获取红包余额
    const val API_RED_PACK_GET_SUR_PLUS: String = "${BASE_URL}api/Redpack/getSurplus"
    // 红包商品产品列表
    const val API_RED_PACK_PRODUCT_LIST: String = "${BASE_URL}api/Redpack/productList"
    // 红包下单接口
    const val API_RED_PACK_CREATE_ORDER: String = "${BASE_URL}api/Redpack/createOrder"
    // 红包记录
    const val API_USER_RED_PACKET_RECORD: String = "${BASE_URL}api/User/redPacketRecord"
    // 我的红包列表
    const val API_USER_MY_RED_PACKET_LIST: String = "${BASE_URL}api/User/myRedPacketList"
    // 订单退款
    const val API_ORDER_ORDER_REFUND: String = "${BASE_URL}api/Order/orderRefund"
    //头像列表
    const val API_CHAT_AVATAR_LIST: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/avatarList"
    //更新课程视频
    const val API_CHAT_UPDATE_COURSE_VIDEO: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/updateCourseVideo"
    //结束直播
    const val API_CHAT_END_LIVE: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/endLive"
    //首页Banner
    const val API_CHAT_BANNER: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/banner"
    //新版Banner
    const val API_CHAT_NEW_BANNER: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/newBanner"
    //更多线上课程
    const val API_CHAT_GET_MORE_ONLINE_COURSE: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/getMoreOnlineCourse"
    //营销课程列表
    const val API_CHAT_GET_MARKETING_COURSE: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/getMarketingCourse"
    //推荐课程
    const val API_CHAT_RECOMMEND_COURSE: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/recommendCourse"
    //营销课程详情
    const val API_CHAT_MARKETING_COURSE_INFO: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/marketingCourseInfo"
    //获取分类
    const val API_SYNTHESIS_GET_CATE: String = "${BASE_URL}api/Synthesis/getCate"
    //队员学习小时数
    const val API_USER_MOUTH_SYNTHESIS_HOUR: String = "${BASE_URL}api/user/mouthSynthesisHour"
    //发放奖励
    const val API_USER_SEND_REWARD: String = "${BASE_URL}api/User/sendReward"

    //老师详情
    const val API_SYNTHESIS_TEACHER_INFO: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Synthesis/teacherInfo"
    //排课信息
    const val API_USER_SYNTHESIS_HOUR: String = "${BASE_URL}api/user/synthesisHour"
    //分享成功
    const val API_USER_ADD_ACTIVE: String = "${BASE_URL}api/User/addActive"
    //结束活动
    const val API_USER_END_ACTIVE: String = "${BASE_URL}api/User/endActive"
    //设置已读状态
    const val API_CHAT_READ_AUDIO_MSG: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/readAudioMsg"
    /**
     * Built on BASE_URL with the User controller and the action synthesisTeacher. The similar
     * API_USER_TEACHER_SYNTHESIS_LIST swaps the word order to teacherSynthesisList, and
     * API_SYNTHESIS_TEACHER_INFO lives on the chat host under the Synthesis controller, so these
     * three are separate routes.
     */
    const val API_USER_SYNTHESIS_TEACHER: String = "${BASE_URL}api/User/synthesisTeacher"
    //学校和美工列表
    const val API_USER_TEACHER_SYNTHESIS_LIST: String = "${BASE_URL}api/User/teacherSynthesisList"
    //学生列表
    const val API_SYNTHESIS_STUDENT_LIST: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Synthesis/studentList"
    //公司动态
    const val API_SYNTHESIS_SYNTHESIS_MOMENTS: String = "${BASE_URL}api/Synthesis/synthesisMoments"
    //老师收入
    const val API_USER_TEACHER_IN_COME: String = "${BASE_URL}api/User/teacherIncome"
    //发表动态
    const val API_SYNTHESIS_PUBLISH_MOMENT: String = "${BASE_URL}api/Synthesis/publishMoment"
    //发布主题
    const val API_SYNTHESIS_PUBLISH_THEME: String = "${BASE_URL}api/Synthesis/publishTheme"
    //课程-立即购买
    const val API_ORDER_CREATE_BUSINESS_ORDER: String = "${BASE_URL}api/Order/createBusinessOrder"
    //绑定
    const val API_CHAT_SPBIND: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/spBind"
    //绑定
    const val API_SYNTHESIS_BIND: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Synthesis/bind"
    //下单
    const val API_SYNTHESIS_CREATE_ORDER: String = "${BASE_URL}api/Synthesis/createOrder"
    //获取用户列表
    const val API_CHAT_GET_GET_USER_LIST: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/getUserList"
    //聊天列表
    const val API_CHAT_SPSTAFF_RECORD: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/chatSpStaffRecord"
    //聊天详情
    const val API_STAFF_CHAT_RECORD: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Synthesis/staffChatRecord"
    //IM用户聊天记录
    const val API_SYNTHESIS_USER_CHAT_RECORD: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Synthesis/userChatRecord"
    //私聊记录
    const val API_SYNTHESIS_PRIVATE_CHAT_SP_STAFF_RECORD: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Synthesis/privateChatSpStaffRecord"
    /**
     * Same action name as API_SYNTHESIS_PRIVATE_CHAT_SP_STAFF_RECORD just above, but under the
     * Chat controller instead of Synthesis. Both spell out the chat host and the public/index.php
     * prefix, so only the controller segment tells them apart when choosing which one to call.
     */
    const val API_CHAT_PRIVATE_CHAT_SP_STAFF_RECORD: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/privateChatSpStaffRecord"
    //用户聊天记录
    const val API_CHAT_CHAT_SPSTAFF_RECORD: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/chatSpUserRecord"
    //发送信息
    const val API_CHAT_SP_SEND: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/spSend"
    //发送信息
    const val API_SYNTHESIS_SEND: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Synthesis/send"
    //主题列表
    const val API_SYNTHESIS_THEME_LIST: String = "${BASE_URL}api/Synthesis/themeList"
    //获取总数
    const val API_CHAT_GET_ALL_COUNT: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/getAllCount"
    //美工老师给需求方发消息
    const val API_CHAT_SPSTAFF_SEND: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/spStaffSend"
    /**
     * Pairs with API_CHAT_SPSTAFF_SEND above. Both are on the chat host, but this one uses the
     * Synthesis controller and the action staffSend rather than spStaffSend. The constant has no
     * label of its own, so its path is the only guide to which flow uses it.
     */
    const val API_SYNTHESIS_STAFF_SEND: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Synthesis/staffSend"
    //消息撤回
    const val API_CHAT_RECALL: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/recall"
    /**
     * Synthesis-controller twin of API_CHAT_RECALL, which has the same recall action on the same
     * chat host. The controller segment alone selects the route; the request and response shapes
     * of the two are not defined here.
     */
    const val API_SYNTHESIS_RECALL: String = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Synthesis/recall"
    //按天获取课程库
    const val API_SYNTHESIS_CLASS_LIBRARY_BY_DAY: String = "${BASE_URL}api/Synthesis/classLibraryByDay"
    //课程库
    const val API_SYNTHESIS_CLASS_LIBRARY: String = "${BASE_URL}api/Synthesis/classLibrary"
    //动态详情
    const val API_SYNTHESIS_SYNTHESIS_MOMENT_INFO: String = "${BASE_URL}api/Synthesis/synthesisMomentInfo"
    //营销管理_我的课程列表
    const val API_BUSINESS_BUSINESS_COURSE_LIST: String = "${BASE_URL}api/Business/businessCourseList"
    //编辑素材
    const val API_SYNTHESIS_SYNTHESIS_EDIT_MATERIAL : String = "${BASE_URL}api/Synthesis/editMaterial"
    //发布素材
    const val API_SYNTHESIS_SYNTHESIS_PUBLISH_MATERIAL: String = "${BASE_URL}api/Synthesis/publishMaterial"
    //我的课程列表
    const val API_CHAT_MY_COURSE_LIST: String = "${BASE_URL}api/Chat/myCourseList"
    //课程列表—我的美工课程
    const val API_CHAT_BUSINESS_MYONLINEBUSINESS_COURSE_LIST: String = "${BASE_URL}api/Business/myOnlineBusinessCourseList"
    //普通订单—立即购买
    const val API_ORDER_CREATE_ORDER: String = "${BASE_URL}api/Order/createOrder"
    //案例列表
    const val API_BUSINESS_VIDEO_CLIP_LIST: String = "${BASE_URL}api/Business/videoClipList"
    //下单前信息
    const val API_ORDER_BEFORE_ORDER: String = "${BASE_URL}api/Order/beforeOrder"
    //详情
    const val API_SYNTHESIS_SYNTHESIS_INFO: String = "${BASE_URL}api/Synthesis/synthesisInfo"
    //列表
    const val API_SYNTHESIS_SYNTHESIS_LIST: String = "${BASE_URL}api/Synthesis/synthesisList"
    //Banner
    const val API_SYNTHESIS_SYNTHESIS_BANNER: String = "${BASE_URL}api/Synthesis/synthesisBanner"
    //我的订单
    const val API_SYNTHESIS_MY_SYNTHESIS_ORDER: String = "${BASE_URL}api/Synthesis/mySynthesisOrder"
    //热门视频
    const val API_BUSINESS_HOT_VIDEO_LIST: String = "${BASE_URL}api/Business/hotVideoList"
    //方案下单
    const val API_ORDER_CREATE_SCHEME_ORDER: String = "${BASE_URL}api/Order/createSchemeOrder"
    //课时
    const val API_USER_SYNTHESIS_CLASS_TIME: String = "${BASE_URL}api/User/synthesisClassTime"
    //班级活动
    const val API_SYNTHESIS_CLASS_ACTIVITY: String = "${BASE_URL}api/Synthesis/classActivity"
    //班级活动详情
    const val API_SYNTHESIS_CLASS_ACTIVITY_INFO: String = "${BASE_URL}api/Synthesis/classActivityInfo"
    //收入
    const val API_USER_SYNTHESIS_IN_COME: String = "${BASE_URL}api/User/synthesisIncome"
    /**
     * Red-packet action served by the User controller on BASE_URL, not by the Redpack controller
     * that most red-packet constants use. Look for it by its api/User path. There are two spaces
     * after the equals sign; the string itself is unaffected.
     */
    const val API_USER_MY_RED_PACKET_BIND: String =  "${BASE_URL}api/User/myRedPacketBind"
    /**
     * Companion to the line above, with action myRedPacketFans under api/User on BASE_URL. Like
     * its neighbour, it sits apart from the api/Redpack group, so moving red-packet routes between
     * controllers would need both groups updated.
     */
    const val API_USER_MY_RED_PACKET_FANS: String =  "${BASE_URL}api/User/myRedPacketFans"
    //热门课程
    const val API_SYNTHESIS_HOT_COURSE: String = "${BASE_URL}api/Synthesis/hotCourse"
    //课程列表数据
    const val API_SYNTHESIS_COURSE_LIST_BY_ID: String = "${BASE_URL}api/Synthesis/courseListById"
    //课程详情
    const val API_SYNTHESIS_COURSE_INFO: String = "${BASE_URL}api/Synthesis/courseInfo"

    //动态列表
    const val API_SYNTHESIS_MOMENT_LIST: String = "${BASE_URL}api/Synthesis/momentList"

    /**
     * BASE_URL plus "api/User/synthesisSpend". Together with API_USER_SYNTHESIS_IN_COME
     * (synthesisIncome) and API_USER_SYNTHESIS_CLASS_TIME (synthesisClassTime), it is one of
     * several User-controller actions that share the synthesis prefix.
     */
    const val API_USER_SYNTHESIS_SPEND: String = "${BASE_URL}api/User/synthesisSpend"
    //线上项目列表
    const val API_BUSINESS_PROJECT_LIST:String = "${BASE_URL}api/Business/projectList"
    //线上项目详情
    const val API_BUSINESS_PROJECT_INFO:String = "${BASE_URL}api/Business/projectInfo"
    //热门项目列表
    const val API_BUSINESS_HOT_PROJECT_LIST: String = "${BASE_URL}api/Business/hotProjectList"
    //热门直播列表
    const val API_BUSINESS_HOT_BUSINESS_LIST:String = "${BASE_URL}api/Business/hotBusinessList"
    //线上项目的相关课程推荐
    const val API_BUSINESS_SCHOOL_ONLINE_BUSINESS_COURSE_LIST:String = "${BASE_URL}api/Business/schoolOnlineBusinessCourseList"

    //线上课
    const val API_ONLINE_COURSE_LIST = "${BASE_URL}api/Business/onlineBusinessCourseList"
    /**
     * Declared with no explicit type. The compiler infers String from the template, and that is
     * allowed for a const val. The constant name drops the word Business, but the path is
     * api/Business/onlineBusinessCourseInfo, the detail counterpart of the
     * onlineBusinessCourseList path above.
     */
    const val API_ONLINE_COURSE_INFO = "${BASE_URL}api/Business/onlineBusinessCourseInfo"
    //课程订单详情
    const val API_USER_COURSE_ORDER_DETAIL = "${BASE_URL}api/User/courseOderDetail"
    //是否有人服务
    const val API_ORDER_COURSE_IS_SERVICE = "${BASE_URL}api/Order/courseIsService"
    //点播课——立即购买
    const val API_ORDER_CREATE_PROJECT_ORDER = "${BASE_URL}api/Order/createProjectOrder"
    //店铺数据
    const val API_CHAT_USER_COUNT = "http://$CHAT_DOMAIN_NAME/public/index.php/api/Chat/userCount"
    //微店
    const val API_USER_MY_NEW_SHOP = "${BASE_URL}api/User/myNewShop"
    //微店信息
    const val API_USER_MY_NEW_SHOP_INDEX = "${BASE_URL}api/User/myNewShopIndex"
    //微店订单
    const val API_USER_MY_NEW_SHOP_ORDER_LIST = "${BASE_URL}api/User/myNewShopOrderList"
    //列表
    const val API_USER_SYNTHESIS_LIST = "${BASE_URL}api/User/synthesisList"
    //我的课程列表
    const val API_SYNTHESIS_MY_CLASS_LIST = "${BASE_URL}api/Synthesis/myClassList"
    //我的店铺首页
    const val API_USER_MY_SHOP_INDEX = "${BASE_URL}api/User/myShopIndex"
    //獎金記錄
    const val API_REDPACK_MY_SHARE_ORDER_BONUS = "${BASE_URL}api/Redpack/myShareOrderBonus"
    //我的店铺收益
    const val API_REDPACK_MY_SHOP_MONEY = "${BASE_URL}api/Redpack/myShopMoney"

    //意见反馈
    const val API_USER_SUGGESTION = "${BASE_URL}api/User/suggestion"



    // 直播模块

    //请假
    const val ZHIBO_ASK_FOR_LEAVE = "$ZHIBO_BASE_URL/zhibo/askForLeave"
    //绑定邀请码
    const val ZHIBO_BIND_USER_RELATION = "$ZHIBO_BASE_URL/zhibo/bindUserRelation"
    //阿里支付(合伙人)
    const val ZHIBO_CREATE_MCN_PARTNER_ALI_ORDER = "$ZHIBO_BASE_URL/zbpay/createMcnPartnerAliOrder"
    //创建微信支付(合伙人)
    const val ZHIBO_CREATE_MCN_PARTNER_WX_ORDER = "$ZHIBO_BASE_URL/zbpay/createMcnPartnerWxOrder"
    //删除直播课程
    const val ZHIBO_DELETE_COURSE = "$ZHIBO_BASE_URL/zhibo/deleteCourse"
    //我的课程章节
    const val ZHIBO_GET_COURSE_CHAPTER_BY_ID = "$ZHIBO_BASE_URL/zhibo/getCourseChapterByID"
    //直播课程详情
    const val ZHIBO_GET_COURSE_DETAIL_BY_ID = "$ZHIBO_BASE_URL/zhibo/getCourseDetailByID"
    //获取直播间列表
    const val ZHIBO_GET_COURSE_LIST = "$ZHIBO_BASE_URL/zhibo/getCourseList"
    //获取老师的直播间列表
    const val ZHIBO_GET_COURSE_LIST_BY_TEACHER_ID = "$ZHIBO_BASE_URL/zhibo/getCourseListByTeacherID"
    //获取老师的精品课程列表
    const val ZHIBO_GET_JP_COURSE_LIST_BY_TEACHER_ID = "$ZHIBO_BASE_URL/zhibo/getJPCourseListByTeacherID"
    //根据班级查看直播间列表
    const val ZHIBO_GET_COURSE_LIST_BY_TEAM_ID = "$ZHIBO_BASE_URL/zhibo/getCourseListByTeamID"
    //合伙人拉新收益
    const val ZHIBO_GET_MCN_PARTNER_JOIN_INCOME = "$ZHIBO_BASE_URL/zhibo/getMcnPartnerJoinIncome"
    //合伙人流水收益
    const val ZHIBO_GET_MCN_PARTNER_TURNOVER_INCOME = "$ZHIBO_BASE_URL/zhibo/getMcnPartnerTurnoverIncome"
    //合伙人推广成功列表
    const val ZHIBO_GET_MCN_PARTNER_SUCCESS_CHILDRENS = "$ZHIBO_BASE_URL/zhibo/getMcnPartnerSuccessChildrens"
    //合伙人待推广合伙人列表
    const val ZHIBO_GET_MCN_PARTNER_TODO_CHILDRENS = "$ZHIBO_BASE_URL/zhibo/getMcnPartnerTodoChildrens"
    //我的消息列表
    const val ZHIBO_GET_MYMESSAGE = "$ZHIBO_BASE_URL/zhibo/getMyMessage"
    //消息详情
    const val ZHIBO_GET_MY_MESSAGE_DETAIL = "$ZHIBO_BASE_URL/zhibo/getMyMessageDetail"
    //PC合伙人收益
    const val ZHIBO_GET_PC_PARTNER_INCOME = "$ZHIBO_BASE_URL/zhibo/getPcPartnerIncome"
    //PC合伙人拉新收益
    const val ZHIBO_GET_PC_PARTNER_JOIN_INCOME = "$ZHIBO_BASE_URL/zhibo/getPcPartnerJoinIncome"
    //pc合伙人流水补贴
    const val ZHIBO_GET_PC_PARTNER_TURNOVER_INCOME = "$ZHIBO_BASE_URL/zhibo/getPcPartnerTurnoverIncome"
    //搜索
    const val ZHIBO_GET_SEARCH_NAME = "$ZHIBO_BASE_URL/zhibo/getSearchName"
    /**
     * Appends "/zhibo/getSearchTeam" to ZHIBO_BASE_URL. The leading slash is needed because that
     * root has no trailing one; without it the action would run into the last path segment of the
     * base.
     */
    const val ZHIBO_GET_SEARCH_TEAM = "$ZHIBO_BASE_URL/zhibo/getSearchTeam"
    /**
     * Third of the getSearch actions next to getSearchName and getSearchTeam. Its suffix keeps the
     * mixed-case "ZbCourse" as written. Server routes may be case-sensitive, so keep that spelling
     * if the constant is ever rebuilt.
     */
    const val ZHIBO_GET_SEARCH_ZB_COURSE = "$ZHIBO_BASE_URL/zhibo/getSearchZbCourse"
    //学生合伙人成功购买者列表
    const val ZHIBO_GET_STU_PARTNER_SUCCESS_BUYER_LIST = "$ZHIBO_BASE_URL/zhibo/getStuPartnerSuccessBuyerList"
    //排课详情
    const val ZHIBO_GET_STUDENT_SCHEDULE_DETAIL = "$ZHIBO_BASE_URL/zhibo/getStudentScheduleDetail"
    //查看普通会员详情的头部数据
    const val ZHIBO_GET_STUDENT_NORMAL_COURSE_COUNT = "$ZHIBO_BASE_URL/zhibo/getStudentNormalCourseCount"
    //普通课程统计详情
    const val ZHIBO_GET_STUDENT_NORMAL_COURSE_COUNT_DETAILS = "$ZHIBO_BASE_URL/zhibo/getStudentNormalCourseCountDetail"
    //学生课表
    const val ZHIBO_GET_STUDENT_SCHEDULE = "$ZHIBO_BASE_URL/zhibo/getStudentSchedule"
    //学生课程统计
    const val ZHIBO_GET_STUDENT_ZYB_COURSE_COUNT = "$ZHIBO_BASE_URL/zhibo/getStudentZybCourseCount"
    //学生合伙人收益
    const val ZHIBO_GET_STU_PARTNER_INCOME = "$ZHIBO_BASE_URL/zhibo/getStuPartnerIncome"
    //学生合伙人拉新收益
    const val ZHIBO_GET_STU_PARTNER_JOIN_INCOME = "$ZHIBO_BASE_URL/zhibo/getStuPartnerJoinIncome"
    //学生合伙人分享地址
    const val ZHIBO_GET_STU_PARTNER_SHARE_URL = "$ZHIBO_BASE_URL/zhibo/getStuPartnerShareUrl"
    //学生合伙人成功学生列表
    const val ZHIBO_GET_STU_PARTNER_SUCCESS_STU_LIST = "$ZHIBO_BASE_URL/zhibo/getStuPartnerSuccessStuList"
    //学生合伙人流水收益
    const val ZHIBO_GET_STU_PARTNER_TURNOVER_INCOME = "$ZHIBO_BASE_URL/zhibo/getStuPartnerTurnoverIncome"
    //根据年级获取学科
    const val ZHIBO_GET_SUBJECT_BY_GRADE = "$ZHIBO_BASE_URL/zhibo/getSubjectByGrade"
    //老师课程收益
    const val ZHIBO_GET_TEACHER_COURSE_INCOME = "$ZHIBO_BASE_URL/zhibo/getTeacherCourseIncome"
    //老师详情
    const val ZHIBO_GET_TEACHER_DETAIL = "$ZHIBO_BASE_URL/zhibo/getTeacherDetail"
    //老师收益
    const val ZHIBO_GET_TEACHER_INCOME = "$ZHIBO_BASE_URL/zhibo/getTeacherIncome"
    //根据团队获取老师列表
    const val ZHIBO_GET_TEACHER_LIST_BY_TEAM_ID = "$ZHIBO_BASE_URL/zhibo/getTeacherListByTeamID"
    //老师课表
    const val ZHIBO_GET_TEACHER_SCHEDULE = "$ZHIBO_BASE_URL/zhibo/getTeacherSchedule"
    //老师课表详情
    const val ZHIBO_GET_TEACHER_SCHEDULE_DETAIL = "$ZHIBO_BASE_URL/zhibo/getTeacherScheduleDetail"
    //团队详情
    const val ZHIBO_GET_TEAM_DETAIL = "$ZHIBO_BASE_URL/zhibo/getTeamDetail"
    //热门直播课程
    const val ZHIBO_GET_TOP_COURSE_LIST = "$ZHIBO_BASE_URL/zhibo/getTopCourseList"
    //热门老师
    const val ZHIBO_GET_TOP_TEACHER_LIST = "$ZHIBO_BASE_URL/zhibo/getTopTeacherList"
    //热门团队
    const val ZHIBO_GET_TOP_TEAM_LIST = "$ZHIBO_BASE_URL/zhibo/getTopTeamList"
    //我的关注列表数据
    const val ZHIBO_GET_USER_RELATION = "$ZHIBO_BASE_URL/zhibo/getUserRelation"
    //我的点播课列表
    const val ZHIBO_GET_USER_COURSES_DETAIL_LIST = "$ZHIBO_BASE_URL/zhibo/getUserCoursesDetailList"
    //我的点播课详情(多条)
    const val ZHIBO_GET_USER_COURSES_DETAIL = "$ZHIBO_BASE_URL/zhibo/getUserCoursesDetail"
    //个人详细资料
    const val ZHIBO_GET_ZHIBO_USER_INFO = "$ZHIBO_BASE_URL/zhibo/getZhiboUserInfo"
    //获取我的团队列表
    const val ZHIBO_GET_ZYB_TEAM_LIST = "$ZHIBO_BASE_URL/zhibo/getZybTeamList"
    //退出聊天室
    const val ZHIBO_GO_END_LIVE = "$ZHIBO_BASE_URL/zhibo/goEndLive"
    //开始直播
    const val ZHIBO_GO_LIVE = "$ZHIBO_BASE_URL/zhibo/goLive"
    //播放
    const val ZHIBO_GO_PLAY = "$ZHIBO_BASE_URL/zhibo/goPlay"
    //根据老师播放
    const val ZHIBO_GO_PLAY_BY_TEACHER_ID = "$ZHIBO_BASE_URL/zhibo/goPlayByTeacherId"
    //回放
    const val ZHIBO_GO_REPLAY = "$ZHIBO_BASE_URL/zhibo/goReplay"
    //进入聊天室
    const val ZHIBO_GO_ROOM_TOKEN = "$ZHIBO_BASE_URL/zhibo/goRoomToken"
    /**
     * The action goStartLive is distinct from goLive and goEndLive defined above. All three share
     * the "/zhibo/go" stem on ZHIBO_BASE_URL, so a change to any one action name must leave the
     * others untouched.
     */
    const val ZHIBO_GO_START_LIVE = "$ZHIBO_BASE_URL/zhibo/goStartLive"
    /**
     * ZHIBO_BASE_URL followed by "/zhibo/insertCourse". This path is a strict prefix of the next
     * constant's path, so code that matches URLs by startsWith would treat insertCourseChapter as
     * this route; compare whole strings instead.
     */
    const val ZHIBO_INSERT_COURSE = "$ZHIBO_BASE_URL/zhibo/insertCourse"
    /**
     * Extends the insertCourse action with the "Chapter" suffix. It reads alongside
     * ZHIBO_GET_COURSE_CHAPTER_BY_ID and ZHIBO_DELETE_COURSE, which use the same /zhibo segment on
     * the same root.
     */
    const val ZHIBO_INSERT_COURSE_CHAPTER = "$ZHIBO_BASE_URL/zhibo/insertCourseChapter"
    /**
     * Its path "/zhibo/insertMessage" is a prefix of neither ZHIBO_INSERT_STUDENT_MESSAGE nor the
     * reverse. The two differ by the inserted "Student" word, so keep both action names exact when
     * editing.
     */
    const val ZHIBO_INSERT_MESSAGE = "$ZHIBO_BASE_URL/zhibo/insertMessage"
    /**
     * The insertSearchLog action sits under the same /zhibo segment as the getSearch actions. As a
     * compile-time literal, it carries the scheme and host from ZHIBO_BASE_URL, so nothing more is
     * joined on at the call site.
     */
    const val ZHIBO_INSERT_SEARCH_LOG = "$ZHIBO_BASE_URL/zhibo/insertSearchLog"
    /**
     * Same root and segment as ZHIBO_INSERT_MESSAGE, with "Student" in the action name. The const
     * value is resolved when compiled, so renaming the server action also requires recompiling
     * every caller that reads this constant.
     */
    const val ZHIBO_INSERT_STUDENT_MESSAGE = "$ZHIBO_BASE_URL/zhibo/insertStudentMessage"
    /**
     * Appends "/zhibo/inviteTeacherJoin" to ZHIBO_BASE_URL. Teacher-related actions on this root,
     * such as getTeacherDetail and getTeacherListByTeamID, share the root and segment but not a
     * common action prefix with this one.
     */
    const val ZHIBO_INVITE_TEACHER_JOIN = "$ZHIBO_BASE_URL/zhibo/inviteTeacherJoin"
    /**
     * The action is liveEnd, worded in the opposite order from goEndLive above. Both resolve under
     * /zhibo on the same root, so choose between them by exact path rather than by the similar
     * constant names.
     */
    const val ZHIBO_LIVE_END = "$ZHIBO_BASE_URL/zhibo/liveEnd"
    /**
     * Pairs with ZHIBO_GET_JP_COURSE_LIST_BY_TEACHER_ID by the shared "JPCourse" wording, which
     * keeps its upper-case letters in the path. Like the other entries here, it is inlined
     * wherever it is used.
     */
    const val ZHIBO_PUSH_JP_COURSE = "$ZHIBO_BASE_URL/zhibo/pushJPCourse"
    /**
     * Same action name as API_USER_SEND_CODE, but resolved against ZHIBO_BASE_URL and the /zhibo
     * segment instead of BASE_URL and api/User. The two point at different hosts, so swapping one
     * for the other sends the request to the other service.
     */
    const val ZHIBO_SEND_CODE = "$ZHIBO_BASE_URL/zhibo/sendCode"
    /**
     * The path segment is spelled "setFreetimes" with a lower-case t, while the constant splits
     * FREE_TIMES. Match the path spelling when tracing the server route, since the name and path
     * differ in case.
     */
    const val ZHIBO_SET_FREE_TIMES = "$ZHIBO_BASE_URL/zhibo/setFreetimes"
    /**
     * ZHIBO_BASE_URL plus "/zhibo/updateGradeByUid". The "Uid" suffix is kept in mixed case,
     * unlike the all-caps "ID" used by getCourseChapterByID and getCourseListByTeamID on the same
     * root.
     */
    const val ZHIBO_UPDATE_GRADE_BY_UID = "$ZHIBO_BASE_URL/zhibo/updateGradeByUid"
    /**
     * Completes the getMcnPartner income family. It has no infix, unlike getMcnPartnerJoinIncome
     * and getMcnPartnerTurnoverIncome earlier in this block, so all three resolve to distinct
     * routes under /zhibo on ZHIBO_BASE_URL.
     */
    const val ZHIBO_GET_MCN_PARTNER_INCOME = "$ZHIBO_BASE_URL/zhibo/getMcnPartnerIncome"


    // 隐享客模块

    // 获取播放地址
    const val GET_PLAY_URL: String = "${YINGXIAOKE_BASE_URL}pili/getPlayUrl"
    // 获取推流地址
    const val GET_PUBLISH_URL: String = "${YINGXIAOKE_BASE_URL}pili/getPublishUrl"


    //ZB模块---线上商城
    // 商城轮播图
    const val MALL_GET_MALL_BANNER: String = "$ZHIBO_BASE_URL/mall/getMallBanner"
    // 创建线上课程订单
    const val ZB_PAY_CREATE_COURSE_ORDER: String = "$ZHIBO_BASE_URL/zbpay/createCourseOrder"
    // 创建点播课程订单
    const val ZB_PAY_CREATE_REPLAY_ORDER: String = "$ZHIBO_BASE_URL/zbpay/createReplayOrder"
    /** 微信支付 */
    const val ZBPAY_CREATE_STU_PARTNER_WX_ORDER: String = "$ZHIBO_BASE_URL/zbpay/createStuPartnerWxOrder"
    /** ali支付 */
    const val ZBPAY_CREATE_STU_PARTNER_ALI_ORDER: String = "$ZHIBO_BASE_URL/zbpay/createStuPartnerAliOrder"

}
