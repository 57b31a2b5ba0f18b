package pushpermission

/**
 * The buttons of the second push permission prompt layout, which act as the first one's.
 */
class PushPermissionLayout2ClickListener(dialog: PushPermissionLayout2Dialog, kind: Int) : DialogClickListener(dialog, kind)
