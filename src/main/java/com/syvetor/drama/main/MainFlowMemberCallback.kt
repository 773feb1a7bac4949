package com.syvetor.drama.main

import com.syvetor.drama.model.UserDataResponse
import unnamed.Callback2

/** Operate mode 2: a user who never was a member is offered the membership page; a member goes on to the tip check. */
internal class MainFlowMemberCallback(
    private val presenter: DramaMainPresenter
) : Callback2<UserDataResponse.MemberInfo?, Unit> {
    override fun invoke(memberInfo: UserDataResponse.MemberInfo?) {
        if (memberInfo?.userMemberInfo == null) {
            BuyPageCallback(presenter).invoke(true)
        } else {
            presenter.checkNewUserTip()
        }
    }
}
