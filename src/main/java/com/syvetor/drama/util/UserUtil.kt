/*
 * Caches, for the process, the new-user flag, the red-pocket flag and two group numbers that come
 * back through DataCenter callbacks. A check method passes a cached value to its callback at once;
 * otherwise it queries DataCenter and stores the answer before forwarding it.
 * checkWithdrawGuideGroup and checkNewUserRedPocket share withdrawGuideGroup, and
 * checkNewUserRedPocket also derives newUserGroup, using UserGroupTestManager campaign membership
 * as the fallback.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter

object UserUtil {
    // 新用户和非新用户的标记，true表示新用户，false表示非新用户
    private var isNewUser: Boolean? = null
    

    // 新用户所属分组
    private var newUserGroup: Int = 0
    // 提现引导测试相关变量
    
    // 提现引导测试分组，1、2、3表示提现引导弹窗，非1、2、3表示不是提现引导分组
    private var withdrawGuideGroup: Int = -1

    fun setNewUserGroup(group: Int) {
        newUserGroup = group
    }
    
    /**
     * 查询用户是否是新用户，结果会缓存
     *
     * @param onResult 结果回调，参数为true表示新用户，false表示非新用户
     */
    fun checkNewUser(onResult: (Boolean) -> Unit) {

        // 如果已经缓存了结果，直接返回
        isNewUser?.let {
            onResult(it)
            return
        }
        
        // 没有缓存时，通过DataCenter查询
        DataCenter.instance.isNewUser { isNew ->
            isNewUser = isNew
            onResult(isNew)
        }
    }
    
    /**
     * 获取新用户所属分组
     *
     * @return 用户分组标识，0表示尚未确定
     */
    fun getNewUserGroup(): Int {
        return newUserGroup
    }

    /**
     * 检查用户是否在提现引导分组中
     * 根据DataCenter.needShowNewUserRedPocket接口返回的type值判断：
     * type取值为1、2、3时表示提现引导弹窗，type取值不为1、2、3时表示不是提现引导分组
     *
     * @param onResult 结果回调，参数为true表示在提现引导分组，false表示不在
     */
    fun checkWithdrawGuideGroup(onResult: (Boolean) -> Unit) {
        // 如果已经有结果，直接返回
        if (withdrawGuideGroup != -1) {
            // The cached path derives its answer from the stored group, where group 2 gives true
            // and 1001 gives false; the fresh path forwards the server's flag instead.
            onResult(withdrawGuideGroup == 1 || withdrawGuideGroup == 2 || withdrawGuideGroup == 3)
            return
        }


        // If the server returns -1, nothing is cached and the next call queries again.
        DataCenter.instance.needShowNewUserRedPocket { isShowWithdrawGuide,group ->
            withdrawGuideGroup = group
            onResult(isShowWithdrawGuide)
        }
    }

    fun getNewUser(): Boolean? {
        return isNewUser
    }

    /**
     * Passing null clears the cache, so the next checkNewUser queries DataCenter.
     */
    fun setNewUser(isNew: Boolean?) {
        isNewUser = isNew
    }

    fun getShowNewUserRedPocket(): Boolean? {
        return showNewUserRedPocket
    }
    
    fun setShowNewUserRedPocket(isShow: Boolean?) {
        showNewUserRedPocket = isShow
    }
    private var showNewUserRedPocket: Boolean? = null
    /**
     * 检查新用户红包类型
     *
     * @param onResult 结果回调，参数依次为是否显示新用户红包、新用户所属分组、接口返回的分组类型
     */
    fun checkNewUserRedPocket(onResult: (Boolean, Int,Int) -> Unit) {
        // 如果已经缓存了结果，直接返回
        showNewUserRedPocket?.let {
            // If the flag was set only through setShowNewUserRedPocket, this can pass newUserGroup
            // 0 and group -1.
            onResult(it, newUserGroup,withdrawGuideGroup)
            return
        }
        
        // 查询是否显示新用户红包及分组类型
        DataCenter.instance.needShowNewUserRedPocket { isShowWithdrawGuide, group ->
            withdrawGuideGroup = group
            setShowNewUserRedPocket(isShowWithdrawGuide)
            // For example, group 1 or 1003 gives new-user group 3, while group 2 gives 2 for a
            // campaign member and 1 otherwise.
            when (group) {
                1 -> {
                    // 分组类型1归为新用户组3
                    setNewUserGroup(3)
                }
                1001, 1002, 1003, 1004 -> {
                    // 分组类型1001-1004归为新用户组3
                    setNewUserGroup(3)
                }
                else -> {
                    // 其他类型根据是否属于实验组判断组别
                    if (UserGroupTestManager.getInstance().isCampaignMember()) {
                        setNewUserGroup(2)
                    } else {
                        setNewUserGroup(1)
                    }
                }
            }

            onResult(isShowWithdrawGuide, newUserGroup, group)
        }
    }

    
}
