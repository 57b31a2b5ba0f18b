/*
 * The names that the notification permission dialogs give the contents of the push permission
 * prompt: its first layout and its second.
 */
package permissionview

typealias NotificationPermissionHolder = pushpermission.PushPermissionDialog

typealias NotificationPermissionHolder2 = pushpermission.PushPermissionLayout2Dialog
