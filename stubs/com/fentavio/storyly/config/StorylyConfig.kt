// Stand-in for the story SDK's configuration type (the code only passes it on).
package com.fentavio.storyly.config

class StorylyConfig
