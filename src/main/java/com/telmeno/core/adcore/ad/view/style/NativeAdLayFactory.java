/*
 * Picks a renderer object for an ad from an integer style code, in two families: interaction
 * renderers (IInteractionAdRender) and native renderers (INativeAdRender). Each four-argument
 * public entry point forwards to its five-argument twin with autoFix set to true. That twin first
 * asks isBannerEmpty whether a non-null presenter has neither image URLs nor its own ad view; if
 * so, it returns the no-banner renderer whatever the code. Otherwise a switch maps the code to a
 * concrete style class built from the same Context and parent ViewGroup, and unmatched codes fall
 * back to a default style. Every return path times itself with System.currentTimeMillis and prints
 * only when the elapsed count exceeds a fixed constant; the returned renderer is the same either
 * way.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AbstractNativeAdPresenter;

/**
 * Has only static methods and no fields, so calls share no state; each call constructs and returns
 * a new renderer instance rather than reusing one.
 */
public class NativeAdLayFactory {
    /**
     * Convenience form for interaction renderers that delegates to the five-argument overload with
     * autoFix true, so a non-null presenter with no images and no ad view gets
     * InteractionStyleNoBanner. This outer timing wraps the whole delegated call, including the
     * inner method's own timing and the isBannerEmpty check.
     */
    public static IInteractionAdRender getInteractionRender(int styleCode, Context context, ViewGroup parent, final AbstractNativeAdPresenter<?> baseAdPresenter) {
        // Start time in wall-clock milliseconds, read before any work so that elapsed covers the
        // entire delegated call.
        long startTiem = System.currentTimeMillis();
        long elapsed;
        // Passing true makes the empty-banner override apply; a caller that wants the plain
        // code-to-style mapping must call the five-argument overload with false.
        IInteractionAdRender inComeAdRender = NativeAdLayFactory.getInteractionRender(styleCode,context,parent,baseAdPresenter,true);
        elapsed = System.currentTimeMillis() - startTiem;
        // Prints the elapsed milliseconds followed by text from StringDecoder.decode only when
        // elapsed exceeds this fixed constant; in both cases the same renderer is returned, so the
        // check never changes the result.
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inComeAdRender;
    }
    /**
     * Native counterpart of the method above: it delegates with autoFix true, so an empty-banner
     * presenter yields NativeAdStyleNoneBanner before the style code is looked at.
     */
    public static INativeAdRender getNativeAdRender(int styleCode, Context context, ViewGroup parent, final AbstractNativeAdPresenter<?> baseAdPresenter) {
        long startTiem = System.currentTimeMillis();
        long elapsed;
        // Same override rule as the interaction form; pass false to the five-argument overload to
        // bypass it.
        INativeAdRender nativeAdRender = NativeAdLayFactory.getNativeAdRender(styleCode,context,parent,baseAdPresenter,true);
        elapsed = System.currentTimeMillis() - startTiem;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdRender;
    }

    /**
     * Returns true only when the presenter has no image URLs (null list or empty list) and
     * createAdView() also returns null, meaning nothing is available to fill a banner area.
     * Because && short-circuits, createAdView() is called only when the URL list is null or empty;
     * a presenter with one or more URLs returns false without it being invoked. The argument must
     * be non-null, and both five-argument overloads check that before calling.
     */
    private static boolean isBannerEmpty(@NonNull AbstractNativeAdPresenter<?> nativeADPresenter){
        long startTiem = System.currentTimeMillis();
        long elapsed;
        // Starts false and is set to true only by the combined condition below.
        boolean isBanner = false;
        // Example: null URLs with a non-null ad view gives false; an empty list with a null ad
        // view gives true; a list with two URLs gives false immediately.
        if((nativeADPresenter.getImageUrls() == null || nativeADPresenter.getImageUrls().isEmpty())
            && nativeADPresenter.createAdView() == null) {
            isBanner = true;
        }
        elapsed = System.currentTimeMillis() - startTiem;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isBanner;
    }

    /**
     * With autoFix false the empty-banner check is skipped entirely and the style code alone
     * decides; baseAdPresenter may then be null, because nothing else in this method reads it.
     */
    public static IInteractionAdRender getInteractionRender(int styleCode, Context context, ViewGroup parent,
                                                            final AbstractNativeAdPresenter<?> baseAdPresenter, boolean autoFix) {
        long startTiem = System.currentTimeMillis();
        long elapsed;
        // Order matters: autoFix is tested first and the null check comes before isBannerEmpty,
        // whose parameter is @NonNull and which dereferences the presenter.
        if(autoFix && baseAdPresenter != null && isBannerEmpty(baseAdPresenter)) {
            IInteractionAdRender inComeAdRender  = new InteractionStyleNoBanner(context, parent);
            // The early return carries its own timing copy, because each return path measures and
            // reports separately.
            elapsed = System.currentTimeMillis() - startTiem;
            if (elapsed > 1700295505237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return inComeAdRender;
        }

        // Codes 1-4 and 10-15 map to InteractionStyle1, as does any code without a case, such as
        // 5, 21 or a negative value, through default.
        switch (styleCode) {
            case 1:
                IInteractionAdRender inComeAdRender  =  new InteractionStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inComeAdRender;
            case 2:
                 // Each case declares its own uniquely named local because all case labels share
                 // one block scope; reusing the name inComeAdRender here would not compile.
                 IInteractionAdRender inComeAdRender0  = new InteractionStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender0;
            case 3:
                IInteractionAdRender inComeAdRender1  = new InteractionStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender1;
            case 4:
                IInteractionAdRender inComeAdRender2  = new InteractionStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender2;
            // Codes 6 through 9 each pick a different class: 6 gives InteractionStyle2, 7 gives
            // InteractionStyle3, 8 gives InteractionStyle4 and 9 gives InteractionStyle5.
            case 6:
                IInteractionAdRender inComeAdRender3  = new InteractionStyle2(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender3;
            case 7:
                IInteractionAdRender inComeAdRender4  = new InteractionStyle3(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender4;
            case 8:
                IInteractionAdRender inComeAdRender5  = new InteractionStyle4(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender5;
            case 9:
                IInteractionAdRender inComeAdRender6  = new InteractionStyle5(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender6;
            case 10:
                IInteractionAdRender inComeAdRender7  = new InteractionStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender7;
            case 11:
                IInteractionAdRender inComeAdRender8  = new InteractionStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender8;
            case 12:
                IInteractionAdRender inComeAdRender9  = new InteractionStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender9;
            case 13:
                IInteractionAdRender inComeAdRender10  = new InteractionStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender10;
            case 14:
                IInteractionAdRender inComeAdRender11  = new InteractionStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender11;
            case 15:
                IInteractionAdRender inComeAdRender12  = new InteractionStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender12;
            case 16:
                // Same renderer as the autoFix path, so code 16 yields InteractionStyleNoBanner
                // whether or not the presenter has images, and even when autoFix is false.
                IInteractionAdRender inComeAdRender13  = new InteractionStyleNoBanner(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender13;
            // Codes 17 to 20 map in order to InteractionStyle7 through InteractionStyle10, so the
            // class number is the code minus 10 in this run; for example, 19 gives
            // InteractionStyle9.
            case 17:
                IInteractionAdRender inComeAdRender14  = new InteractionStyle7(context,parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                 return inComeAdRender14;
            case 18:
                IInteractionAdRender inComeAdRender15  = new InteractionStyle8(context,parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inComeAdRender15;
            case 19:
                IInteractionAdRender inComeAdRender16  = new InteractionStyle9(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inComeAdRender16;
            case 20:
                IInteractionAdRender inComeAdRender17  = new InteractionStyle10(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inComeAdRender17;
            // The remaining codes are sparse: 25 gives InteractionStyle11, 26 gives
            // InteractionStyle12, 33 gives InteractionStyle13 and 50 gives InteractionStyle14.
            // Codes between them, such as 27 or 34, fall through to default.
            case 25:
                IInteractionAdRender inComeAdRender18  = new InteractionStyle11(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inComeAdRender18;
            case 26:
                IInteractionAdRender inComeAdRender19  = new InteractionStyle12(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inComeAdRender19;
            case 33:
                IInteractionAdRender inComeAdRender20  = new InteractionStyle13(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inComeAdRender20;
            case 50:
                IInteractionAdRender inComeAdRender21  =  new InteractionStyle14(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inComeAdRender21;
            // Fallback for unlisted codes. It builds the same class as cases 1-4 and 10-15, so a
            // new code added without a case yields InteractionStyle1 rather than an error.
            default:
                IInteractionAdRender inComeAdRender22  = new InteractionStyle1(context,parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inComeAdRender22;
        }
    }

    /**
     * Unlike the interaction overload, this method also reads baseAdPresenter for code 4, where
     * its own null check keeps a null presenter from throwing.
     */
    public static INativeAdRender getNativeAdRender(int styleCode, Context context, ViewGroup parent,
                                                    final AbstractNativeAdPresenter<?> baseAdPresenter, boolean autoFix) {
        long startTiem = System.currentTimeMillis();
        long elapsed;
        // The empty-banner check runs before the switch, so with autoFix true it overrides every
        // code, including 4 and 21-24.
        if(autoFix && baseAdPresenter != null && isBannerEmpty(baseAdPresenter)) {
            // NativeAdStyleNoneBanner is also the class that code 15 selects directly.
            INativeAdRender inComeAdRender  = new NativeAdStyleNoneBanner(context, parent);
            elapsed = System.currentTimeMillis() - startTiem;
            if (elapsed > 1700295505237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return inComeAdRender;
        }

        // The switch body is a single block: nativeAdRender is declared in case 1 and only
        // assigned in later cases. This compiles because every case assigns it before returning
        // it. Moving or deleting the case 1 declaration would break every other case.
        switch (styleCode) {
            case 1:
                INativeAdRender nativeAdRender  = new NativeAdStyle2(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 2:
                // Code 2 and codes 7, 8, 9 and 12, plus default, all produce NativeAdStyle1, while
                // code 1 produces NativeAdStyle2; code numbers and class numbers do not line up.
                nativeAdRender  = new NativeAdStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 3:
                nativeAdRender  = new NativeAdStyle3(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            // Code 4 depends on content: more than one image URL selects NativeAdStyle4; otherwise
            // it falls back to NativeAdStyle3, the same class as code 3. Example: one URL gives
            // size 1, which is not greater than 1, so NativeAdStyle3; two URLs give
            // NativeAdStyle4. A null presenter or a null list also gives NativeAdStyle3.
            case 4:
                if(baseAdPresenter != null && baseAdPresenter.getImageUrls() != null && baseAdPresenter.getImageUrls().size()>1) {
                    nativeAdRender  = new NativeAdStyle4(context, parent);
                    elapsed = System.currentTimeMillis() - startTiem;
                    if (elapsed > 1700295505237L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return nativeAdRender;
                } else {
                    nativeAdRender  = new NativeAdStyle3(context, parent);
                    elapsed = System.currentTimeMillis() - startTiem;
                    if (elapsed > 1700295505237L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return nativeAdRender;
                }
            case 7:
                nativeAdRender  = new NativeAdStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 8:
                nativeAdRender  = new NativeAdStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 9:
                nativeAdRender  = new NativeAdStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 10:
                // Codes 10 to 14 mostly get their own classes: 10 gives NativeAdStyle5, 11 gives
                // NativeAdStyle6, 13 gives NativeAdStyle7 and 14 gives NativeAdStyle8, while 12
                // reverts to NativeAdStyle1.
                nativeAdRender  = new NativeAdStyle5(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 11:
                nativeAdRender  = new NativeAdStyle6(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 12:
                nativeAdRender  = new NativeAdStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 13:
                nativeAdRender  = new NativeAdStyle7(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 14:
                nativeAdRender  = new NativeAdStyle8(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 15: // 无banner样式
                // Reachable by code even when autoFix is false or the presenter has images, and it
                // gives the same class as the empty-banner path.
                nativeAdRender  = new NativeAdStyleNoneBanner(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            // Codes 21-24 share two classes and differ only in the third constructor argument: 21
            // passes 3 and 22 passes 2 to NativeAdStyle10, while 23 passes 2 and 24 passes 3 to
            // NativeAdStyle11. The code-to-argument order is therefore reversed between the two
            // pairs.
            case 21:
                nativeAdRender  = new NativeAdStyle10(context, parent,3);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 22:
                nativeAdRender  = new NativeAdStyle10(context, parent,2);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 23:
                nativeAdRender  = new NativeAdStyle11(context, parent,2);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 24:
                nativeAdRender  = new NativeAdStyle11(context, parent,3);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 34:
                // Codes 34 to 42 map consecutively to NativeAdStyle12 through NativeAdStyle20, so
                // the class number is the code minus 22; for example, 38 gives NativeAdStyle16.
                nativeAdRender  = new NativeAdStyle12(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 35:
                nativeAdRender  = new NativeAdStyle13(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 36:
                nativeAdRender  = new NativeAdStyle14(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 37:
                nativeAdRender  = new NativeAdStyle15(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 38:
                nativeAdRender  = new NativeAdStyle16(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 39:
                nativeAdRender  = new NativeAdStyle17(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 40:
                nativeAdRender  = new NativeAdStyle18(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 41:
                nativeAdRender  = new NativeAdStyle19(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 42:
                nativeAdRender  = new NativeAdStyle20(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 55:
                // Case 55 sits between 42 and 43 here, but case order in a switch has no effect on
                // matching, so it can be moved freely. It is the only code that yields
                // NativeAdStyleLock2.
                nativeAdRender  = new NativeAdStyleLock2(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 43:
                // Codes 43 to 49 continue the consecutive run with NativeAdStyle21 through
                // NativeAdStyle27, still the code minus 22; for example, 45 gives NativeAdStyle23.
                // Codes 50 to 54 have no case and reach default.
                nativeAdRender  = new NativeAdStyle21(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 44:
                nativeAdRender  = new NativeAdStyle22(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 45:
                nativeAdRender  = new NativeAdStyle23(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 46:
                nativeAdRender  = new NativeAdStyle24(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 47:
                nativeAdRender  = new NativeAdStyle25(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 48:
                nativeAdRender  = new NativeAdStyle26(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 49:
                nativeAdRender  = new NativeAdStyle27(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 56:
                // Codes 56 and 57 map to NativeAdStyle28 and NativeAdStyle29, so the minus-22 rule
                // from codes 34-49 does not hold here.
                nativeAdRender  = new NativeAdStyle28(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            case 57:
                nativeAdRender  = new NativeAdStyle29(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
            default:
                // Fallback for codes without a case, such as 5, 6, 16-20, 25-33, 50-54, zero,
                // negatives or anything above 57, all of which give NativeAdStyle1.
                nativeAdRender  = new NativeAdStyle1(context, parent);
                elapsed = System.currentTimeMillis() - startTiem;
                if (elapsed > 1700295505237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdRender;
        }
    }
}
