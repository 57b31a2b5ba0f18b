/*
 * The configuration that CommonUtils keeps for the share feature.
 */
package app.config

class SharedConfig
