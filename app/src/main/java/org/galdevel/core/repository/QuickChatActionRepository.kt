/*
 * Memberless interface; implementing it asks for nothing beyond the name.
 */
package org.galdevel.core.repository

interface QuickChatActionRepository
