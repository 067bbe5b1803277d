/*
 * An empty class, registered as a Koin singleton alongside TAKMeshIntegration.
 */
package org.galdevel.core.takserver

class TAKServerManager
