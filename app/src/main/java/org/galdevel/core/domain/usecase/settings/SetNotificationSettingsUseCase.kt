/*
 * A use case holding one NotificationPrefs, with no methods.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.repository.NotificationPrefs

class SetNotificationSettingsUseCase(private val notificationPrefs: NotificationPrefs)
