/*
 * Implements ApiService around a Ktor HttpClient and adds no members.
 */
package org.galdevel.core.network.service

import io.ktor.client.HttpClient

class ApiServiceImpl(private val httpClient: HttpClient) : ApiService
