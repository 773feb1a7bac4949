package com.syvetor.drama.guide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the guide does with the user's withdraw-guide group: a user in one of its groups is reported.
 */
final class GuideGroup {
    static final Function1<Boolean, Unit> withdrawGuideGroup = GuideViewFragment::reportIfConfirmed;

    private GuideGroup() {
    }
}
