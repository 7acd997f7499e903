/*
 * Holds string labels in two groups: CN_ constants, whose values are source file names such as
 * LoginActivity.java, and MN_ constants, whose values are method names followed by parentheses. As
 * interface fields they are implicitly public static final compile-time constants. The compiler
 * therefore copies their values into any class that uses them, so a changed value only takes
 * effect after those classes are recompiled. Several constants hold the same string, so code
 * comparing values cannot tell those pairs apart.
 */
package com.seldevik.installerapplication.util;

public interface AppDynamicConstants {

    String ATB_Showmax = "ATB_Showmax";


    //Class Names
    String CN_LOGIN_ACTIVITY ="LoginActivity.java";
    String CN_MAIN_ACTIVITY ="MainActivity.java";
    String CN_CHANGE_PASSWORD_ACTIVITY ="ChangePasswordActivity.java";
    String CN_RESETPASSWORD_ACTIVITY ="ResetPasswordActivity.java";
    String CN_PUSHNOTIFICATION_ACTIVITY ="PushNotificationActivity.java";
    String CN_CALENDAR_FRAGMENT ="CalendarFragment.java";
    String CN_COMPLETED_INSTALLATION_FRAGMENT ="CompletedInstallationsFragment.java";

    /**
     * Fragment labels follow the activity labels; each value is just a file name, so renaming a
     * class does not update it.
     */
    String CN_INSTALLER_FRAGMENT ="InstallerFragment.java";
    String CN_PENDING_APPROVAL_FRAGMENT ="PendingApprovalFragment.java";
    String CN_SYNC_FRAGMENT ="SyncFragment.java";
    String CN_NEWINSTALLATION_FRAGMENT ="NewInstallationFragment.java";
    String CN_NOTIFICATION_FRAGMENT ="NotificationFragment.java";


    String CN_STEPONE_FRAGMENT ="StepOneFragment.java";
    String CN_STEPTWO_FRAGMENT ="StepTwoFragment.java";
    String CN_NEW_INSTALLATION_ACTIVITY ="NewInstallationActivity.java";
    String CN_SEARCHINSTALLERCOMPANY_ACTIVITY ="SearchInstallerCompanyActivity.java";
    String CN_STEPTHREE_FRAGMENT ="StepThreeFragment.java";
    String CN_SERACH_INSTALLERCOMPANYFRAGMENT ="SearchInstallerCompanyFragment.java";
    String CN_RESUME_INSTALLATION_FRAGMENT ="ResumeInstallationFragment.java";
    String CN_SUCCESS_FRAGMENT ="SuccessFragment.java";
    String CN_SCHEDULE_INSTALLATION_FRAGMENT ="ScheduleInstallationFragment.java";
    String CN_CAPTURE_INSTALLATION_FRAGMENT ="CaptureInstallationFragment.java";

    //Method Names
    String MN_MAINACTVITY_SEND_LOGIN_REQUEST ="sendLoginRequest()";
    String MN_FETCHPHYSICALADDRESS ="fetchPhysicalAddress()";
    String MN_CHANGE_PASSWORD ="changePassword()";
    String MN_GET_CHECK_USERISACTIVEOR_NOT ="checkUserisActiveOrNot()";
    String MN_SENDFRESHFCMTOKEN ="sendFreshFCMToken()";
    String MN_RESETPASSWORD ="resetPassword()";
    /**
     * Same value as MN_MAINACTVITY_SEND_LOGIN_REQUEST.
     */
    String MN_SEND_LOGIN_REQUEST ="sendLoginRequest()";
    String MN_GET_USER_DATA_FROM_STS ="getUserDataFromSTS()";
    String MN_SEND_GET_USER_ACCESS_REQUEST ="sendGetUserAccessRequest()";

    /**
     * Labels for installation requests and scheduling, kept in the same MN_ group as the login
     * labels above.
     */
    String MN_SENDNEW_INSTALLATIONREQUEST ="sendNewInstallationRequest()";
    String MN_SENDSCHEDULEOWN_INSTALLATIONREQUEST ="sendScheduleOwnInstallationRequest()";
    String MN_GET_SCHEDULED_INSTALLATIONS ="getScheduledInstallations()";
    //New installation
    String MN_SEARCHCUSTOMERBYDEVICENUMBER ="searchCustomerByDeviceNumber()";
    String MN_GETINSTALLATIONTYPES ="getInstallationTypes()";
    String MN_GETINSTALLATIONTYPESFORGOTV ="getInstallationTypesForGotv()()";
    String MN_GETLEVELCODE ="getLevelCode()";
    String MN_VALIDATESMARTCARDBYTYPE ="validateSmartCardByType()";
    String MN_VALIDATEINSTALLATION ="validateInstallation()";
    String MN_GET_EVALUATION_QUESTIONSFORGOTV ="getEvaluationQuestionsForGOTV()";
    String MN_GET_EVALUATION_QUESTIONSFORDSTV ="getEvaluationQuestionsForDSTV()";
    String MN_FINDACTIVE_INSTALLATION_BYSMARTCARD="findActiveInstallationBySmartCard()";
    String MN_CHECKINSTALLATION="checkInstallation()";

    String MN_COMPLETEINSTALLATION ="completeInstallation()";
    String MN_GETCOMPLETEDINSTALLATIONS ="getCompletedInstallations()";
    String MN_RESCHEDULEINSTALLATION ="rescheduleInstallation()";
    String MN_CANCELINSTALLATION ="cancelInstallation()";
    String MN_GET_SCHEDULER_VERSION ="getSchedularVersion()";
    String MN_PENDINGINSTALLATIONS ="getPendingInstallations()";
    String MN_FAILEDLINSTALLATION ="FailedInstallation()";
    String MN_GETEVALUATIONQUESTION ="getEvaluationQuestions()";
    /**
     * Same value as MN_VALIDATESMARTCARDBYTYPE; likewise MN_FINDINSTALLATIONBYSMARTCARD below
     * equals MN_FINDACTIVE_INSTALLATION_BYSMARTCARD.
     */
    String MN_VALIDATESMARTCARD_BYTYPE ="validateSmartCardByType()";
    String MN_FINDINSTALLATIONBYSMARTCARD ="findActiveInstallationBySmartCard()";
    String MN_GETINSTALLATION_TYPESFORBUSINESS_UNIT ="getInstallationTypesForBusinessUnit()";
    /**
     * Same value as MN_CHECKINSTALLATION.
     */
    String MN_CHECK_INSTALLATION="checkInstallation()";
    String MN_SEARCH_INSTALLER="searchInstaller()";
    /**
     * Same value as MN_SEARCHCUSTOMERBYDEVICENUMBER.
     */
    String MN_SEARCH_CUSTOMERBY_DEVICENUMBER ="searchCustomerByDeviceNumber()";
    String MN_SEARCH_COMPANY ="searchCompany()";
    String MN_GETUSERDATA ="getUserData()";
    /**
     * Same value as MN_VALIDATEINSTALLATION.
     */
    String MN_VALIDATE_INSTALLATION ="validateInstallation()";

    //Sync
    String MN_SHOWMAXATBINSTALLAIONDETAILS ="GetShowmaxQuestionsAnswers()";
    /**
     * Same value as MN_COMPLETEINSTALLATION.
     */
    String MN_SYNC_COMPLETEINSTALLATION ="completeInstallation()";

}
