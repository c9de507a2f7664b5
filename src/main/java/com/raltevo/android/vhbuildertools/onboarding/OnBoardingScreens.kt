package com.raltevo.android.vhbuildertools.onboarding

/**
 * The onboarding's own destinations, in the nav host HomeScreen shows: the graph (RootScreen), its
 * start screen and the nine steps.
 */
sealed class OnBoardingScreen(val route: String)

object RootScreen : OnBoardingScreen("onboarding/root")
object StartScreen : OnBoardingScreen("onboarding/start")
object Step1Screen : OnBoardingScreen("onboarding/step1")
object Step2Screen : OnBoardingScreen("onboarding/step2")
object Step3Screen : OnBoardingScreen("onboarding/step3")
object Step4Screen : OnBoardingScreen("onboarding/step4")
object Step5Screen : OnBoardingScreen("onboarding/step5")
object Step6Screen : OnBoardingScreen("onboarding/step6")
object Step7Screen : OnBoardingScreen("onboarding/step7")
object Step8Screen : OnBoardingScreen("onboarding/step8")
object Step9Screen : OnBoardingScreen("onboarding/step9")
