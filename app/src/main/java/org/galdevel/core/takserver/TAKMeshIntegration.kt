/*
 * An empty class, registered as a Koin singleton by the TAK server module.
 */
package org.galdevel.core.takserver

class TAKMeshIntegration
