/*
 * Declares no members, and ApiServiceImpl implements it over a Ktor HttpClient.
 */
package org.galdevel.core.network.service

interface ApiService
